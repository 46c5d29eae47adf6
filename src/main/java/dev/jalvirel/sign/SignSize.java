/*
 * Lists the sign footprints with their width and height in blocks; names such as "2x1" are stored
 * by CODEC and ordinals are sent by STREAM_CODEC.
 */
package dev.jalvirel.sign;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/**
 * The footprint of a sign in blocks, as a width and a height.
 */
public enum SignSize implements StringRepresentable {
    /**
     * Width comes first: S2X1 is two blocks wide and one high.
     */
    S1X1("1x1", 1, 1),
    S1X2("1x2", 1, 2),
    S2X1("2x1", 2, 1),
    S2X2("2x2", 2, 2),
    S4X4("4x4", 4, 4);

    public static final EnumCodec<SignSize> CODEC = StringRepresentable.fromEnum(SignSize::values);
    /**
     * An id past the end decodes to S1X1, the same fallback byOrdinal uses.
     */
    public static final StreamCodec<ByteBuf, SignSize> STREAM_CODEC =
            ByteBufCodecs.idMapper(ByIdMap.continuous(SignSize::ordinal, SignSize.values(), ByIdMap.OutOfBoundsStrategy.ZERO), SignSize::ordinal);

    private final String name;
    public final int width;
    public final int height;

    SignSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** An out-of-range ordinal falls back to the default 1x1. */
    public static SignSize byOrdinal(int ordinal) {
        SignSize[] all = SignSize.values();
        // Both bounds are checked, so byOrdinal(3) gives S2X2 while -1 or 5 give S1X1 instead of
        // throwing.
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : S1X1;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
