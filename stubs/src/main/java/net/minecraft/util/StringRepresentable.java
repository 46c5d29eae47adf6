// Stand-in for Minecraft's StringRepresentable (host not available here): only what jalvirel calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** A value with a stable name for saved data. */
public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    /** Codec of an enum by serialized name; an unknown name fails to decode. */
    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> byName = new HashMap<>();

        EnumCodec(E[] values) { for (E e : values) byName.put(e.getSerializedName(), e); }

        @Override public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(name -> byName.containsKey(name)
                    ? DataResult.success(byName.get(name)) : DataResult.error(() -> "Unknown element name: " + name));
        }

        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E value) { return DataResult.success(ops.createString(value.getSerializedName())); }
    }
}
