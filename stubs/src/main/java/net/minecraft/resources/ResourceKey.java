// Stand-in for Minecraft's ResourceKey (host not available here): only what jalvirel calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Interned: equal keys are the same object. */
public final class ResourceKey<T> {
    /**
     * Keys are held strongly and never dropped here; Minecraft's map holds its interned keys by
     * weak reference.
     */
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final Identifier registry, identifier;

    private ResourceKey(Identifier registry, Identifier identifier) { this.registry = registry; this.identifier = identifier; }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registryKey.identifier + "/" + id, k -> new ResourceKey<>(registryKey.identifier, id));
    }
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return (ResourceKey<Registry<T>>) INTERNED.computeIfAbsent("root/" + id, k -> new ResourceKey<>(Identifier.withDefaultNamespace("root"), id));
    }

    public Identifier identifier() { return identifier; }
    public Identifier registry() { return registry; }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
