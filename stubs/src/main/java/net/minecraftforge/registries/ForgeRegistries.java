// Stand-in for Forge's ForgeRegistries (host not available here): only what jalvirel calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;

public final class ForgeRegistries {
    private ForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS = Registries.ENTITY_DATA_SERIALIZER;

        private Keys() {}
    }
}
