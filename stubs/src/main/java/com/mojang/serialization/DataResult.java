// Stand-in for DataFixerUpper's DataResult (library not available here): only what jalvirel and the stand-in call.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** A decoded or encoded value, or the message saying why there is none. */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error.get());
        return value;
    }

    @Override public String toString() { return error == null ? "DataResult[" + value + "]" : "DataResult[error: " + error.get() + "]"; }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return error == null ? success(f.apply(value)) : error(error); }
    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> f) { return error == null ? f.apply(value) : error(error); }

    /** Applies f to each item in order; the first error ends the walk and is the result. */
    public static <X, Y> DataResult<List<Y>> traverse(List<? extends X> items, Function<? super X, ? extends DataResult<? extends Y>> f) {
        List<Y> out = new ArrayList<>();
        for (X item : items) {
            DataResult<? extends Y> r = f.apply(item);
            if (r.error != null) return error(r.error);
            out.add(r.value);
        }
        return success(out);
    }
}
