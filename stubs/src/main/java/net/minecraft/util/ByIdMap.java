// Stand-in for Minecraft's ByIdMap (host not available here): only what jalvirel calls.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByIdMap {
    private ByIdMap() {}

    public enum OutOfBoundsStrategy { ZERO }

    /** Ids must be exactly 0..n-1; with ZERO an id outside them gives the value with id 0. */
    @SuppressWarnings("unchecked")
    public static <T> IntFunction<T> continuous(ToIntFunction<T> keyFn, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = keyFn.applyAsInt(value);
            if (id < 0 || id >= byId.length || byId[id] != null) throw new IllegalArgumentException("Ids are not continuous at " + id + " for " + value);
            byId[id] = value;
        }
        return id -> (T) byId[id >= 0 && id < byId.length ? id : 0];
    }
}
