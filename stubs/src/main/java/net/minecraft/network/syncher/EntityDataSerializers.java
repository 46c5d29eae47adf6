// Stand-in for Minecraft's EntityDataSerializers (host not available here): only what jalvirel calls.
package net.minecraft.network.syncher;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = Registry.register(BuiltInRegistries.ENTITY_DATA_SERIALIZER,
            Identifier.withDefaultNamespace("int"), EntityDataSerializer.forValueType(ByteBufCodecs.VAR_INT));

    private EntityDataSerializers() {}
}
