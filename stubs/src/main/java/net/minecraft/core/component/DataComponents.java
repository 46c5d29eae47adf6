// Stand-in for Minecraft's DataComponents (host not available here): only what jalvirel calls.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.withDefaultNamespace("custom_name"), DataComponentType.<Component>builder().build());

    private DataComponents() {}
}
