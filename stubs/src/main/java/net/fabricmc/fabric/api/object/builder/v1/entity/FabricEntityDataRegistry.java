// Stand-in for Fabric API's FabricEntityDataRegistry (host not available here): only what jalvirel calls.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;

public final class FabricEntityDataRegistry {
    private FabricEntityDataRegistry() {}

    public static void register(Identifier id, EntityDataSerializer<?> serializer) { Registry.register(BuiltInRegistries.ENTITY_DATA_SERIALIZER, id, serializer); }
}
