// Stand-in for Minecraft's ByteBufCodecs (host not available here): only what jalvirel calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    /** 7 bits per byte, low bits first; the top bit says another byte follows (at most 5). */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) { buf.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        buf.writeByte(v);
    }, buf -> {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt longer than 5 bytes");
    });
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** UTF-8 bytes after their varint count; more than maxChars chars (or 3 bytes each) fails both ways. */
    public static StreamCodec<ByteBuf, String> stringUtf8(int maxChars) {
        return StreamCodec.of((buf, s) -> {
            if (s.length() > maxChars) throw new IllegalArgumentException("String longer than " + maxChars + " chars: " + s.length());
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            VAR_INT.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }, buf -> {
            int length = VAR_INT.decode(buf);
            if (length < 0 || length > maxChars * 3) throw new IllegalStateException("String of " + length + " bytes, max " + maxChars * 3);
            if (length > buf.readableBytes()) throw new IllegalStateException("String of " + length + " bytes past the buffer end");
            String s = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
            if (s.length() > maxChars) throw new IllegalStateException("String longer than " + maxChars + " chars: " + s.length());
            return s;
        });
    }

    /** A value sent as its varint id. */
    public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((buf, v) -> VAR_INT.encode(buf, toId.applyAsInt(v)), buf -> byId.apply(VAR_INT.decode(buf)));
    }

    /** A list sent as its varint size and then each element; more than max elements fails both ways. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> StreamCodec.of((buf, list) -> {
            if (list.size() > max) throw new IllegalArgumentException("List of " + list.size() + " elements, max " + max);
            VAR_INT.encode(buf, list.size());
            list.forEach(v -> element.encode(buf, v));
        }, buf -> {
            int size = VAR_INT.decode(buf);
            if (size < 0 || size > max) throw new IllegalStateException("List of " + size + " elements, max " + max);
            List<V> out = new ArrayList<>(size);
            for (int i = 0; i < size; i++) out.add(element.decode(buf));
            return out;
        });
    }
}
