// Stand-in for Minecraft's DataComponentType (host not available here): only what jalvirel calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private final Codec<T> codec;
    private final StreamCodec<ByteBuf, T> streamCodec;

    private DataComponentType(Codec<T> codec, StreamCodec<ByteBuf, T> streamCodec) { this.codec = codec; this.streamCodec = streamCodec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }
    public Codec<T> codec() { return codec; }
    public StreamCodec<ByteBuf, T> streamCodec() { return streamCodec; }

    public static final class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<ByteBuf, T> streamCodec;
        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        /**
         * Unlike Minecraft's, this build never fails on missing codecs and never derives a stream
         * codec from the persistent one.
         */
        public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
    }
}
