// Stand-in for Minecraft's EntityDataSerializer (host not available here): only what jalvirel calls.
package net.minecraft.network.syncher;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public interface EntityDataSerializer<T> {
    StreamCodec<ByteBuf, T> codec();

    static <T> EntityDataSerializer<T> forValueType(StreamCodec<ByteBuf, T> codec) { return () -> codec; }
}
