// Stand-in for DataFixerUpper's RecordCodecBuilder (library not available here): only the arities jalvirel uses (4 and 7).
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record codec: how to read it from the record, and how to (de)serialize it. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> field;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field) { this.getter = getter; this.field = field; }

    public interface Fn4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface Fn7<A, B, C, D, E, F, G, R> { R apply(A a, B b, C c, D d, E e, F f, G g); }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        /**
         * Only four and seven fields can be grouped here, while DataFixerUpper's Instance.group
         * takes from one to sixteen.
         */
        public <A, B, C, D> Group<O, Fn4<A, B, C, D, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Group<>(List.of(a, b, c, d), (f, v) -> f.apply((A) v.get(0), (B) v.get(1), (C) v.get(2), (D) v.get(3)));
        }

        public <A, B, C, D, E, F, G> Group<O, Fn7<A, B, C, D, E, F, G, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f,
                RecordCodecBuilder<O, G> g) {
            return new Group<>(List.of(a, b, c, d, e, f, g), (k, v) -> k.apply((A) v.get(0), (B) v.get(1), (C) v.get(2),
                    (D) v.get(3), (E) v.get(4), (F) v.get(5), (G) v.get(6)));
        }
    }

    /** The grouped fields, waiting for the constructor (of type K) that builds O from their values. */
    public static final class Group<O, K> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final BiFunction<K, List<Object>, O> call;

        private Group(List<RecordCodecBuilder<O, ?>> fields, BiFunction<K, List<Object>, O> call) { this.fields = fields; this.call = call; }

        public MapCodec<O> apply(Instance<O> instance, K constructor) {
            return new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                    return DataResult.<RecordCodecBuilder<O, ?>, Object>traverse(fields, f -> f.field.decode(ops, in))
                            .map(values -> call.apply(constructor, values));
                }
                public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> out) {
                    return DataResult.<RecordCodecBuilder<O, ?>, Map<String, T>>traverse(fields, f -> put(f, value, ops, out)).map(done -> out);
                }
            };
        }
    }

    private static <O, F, T> DataResult<Map<String, T>> put(RecordCodecBuilder<O, F> f, O value, DynamicOps<T> ops, Map<String, T> out) {
        return f.field.encode(f.getter.apply(value), ops, out);
    }
}
