// Stand-in for DataFixerUpper's Codec (library not available here): only what jalvirel calls.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Turns values of A into a serialized form and back, through any DynamicOps. */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
    };
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createInt(v)); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean v) { return DataResult.success(ops.createBoolean(v)); }
    };

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).map(to); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S v) { return self.encodeStart(ops, from.apply(v)); }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T in) {
                return ops.getList(in).flatMap(items -> DataResult.traverse(items, item -> self.parse(ops, item)));
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> v) {
                return DataResult.<A, T>traverse(v, item -> self.encodeStart(ops, item)).map(ops::createList);
            }
        };
    }

    /** A field that decodes to fallback when its key is missing; a present value must decode. */
    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                return in.containsKey(name) ? self.parse(ops, in.get(name)) : DataResult.success(fallback);
            }
            // Writes the field even when v equals fallback, unlike DataFixerUpper, whose
            // optionalFieldOf leaves out a value equal to its default.
            public <T> DataResult<Map<String, T>> encode(A v, DynamicOps<T> ops, Map<String, T> out) {
                return self.encodeStart(ops, v).map(t -> { out.put(name, t); return out; });
            }
        };
    }
}
