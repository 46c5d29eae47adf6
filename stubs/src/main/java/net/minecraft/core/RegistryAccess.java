// Stand-in for Minecraft's RegistryAccess (host not available here): only what jalvirel calls.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The built-in registries, looked up by their keys. */
public final class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        for (Registry<?> registry : BuiltInRegistries.ALL) if (registry.key() == key) return (Registry<T>) registry;
        throw new IllegalStateException("Missing registry " + key);
    }
}
