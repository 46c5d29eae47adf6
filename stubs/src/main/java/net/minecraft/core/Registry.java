// Stand-in for Minecraft's Registry (host not available here): only what jalvirel calls.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A registry as a real map: ids and values both ways, iteration and numeric ids in registration order. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final List<T> values = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * There is no freezing here, so registering later never fails, whereas Minecraft's frozen
     * built-in registries throw.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id) || registry.keys.containsKey(value)) throw new IllegalStateException("Already registered: " + id + " in " + registry.key);
        registry.byId.put(id, value);
        registry.keys.put(value, id);
        registry.values.add(value);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Identifier getKey(T value) { return keys.get(value); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    public int getId(T value) { return values.indexOf(value); }
    public T byId(int id) { return id >= 0 && id < values.size() ? values.get(id) : null; }
    public Holder<T> getOrThrow(ResourceKey<T> key) {
        return new Holder<>(getOptional(key.identifier()).orElseThrow(() -> new IllegalStateException("Missing " + key)));
    }
    @Override public Iterator<T> iterator() { return values.iterator(); }
}
