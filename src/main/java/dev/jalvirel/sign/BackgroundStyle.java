/*
 * Lists the three ways a sign body can be drawn; saved data uses each constant's lowercase name
 * through CODEC, and packets use its ordinal through STREAM_CODEC, so the order of the constants
 * is part of the wire format.
 */
package dev.jalvirel.sign;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/** How the block body behind the text is drawn. */
public enum BackgroundStyle implements StringRepresentable {
    BOARD("board"),
    SOLID("solid"),
    NONE("none");

    public static final EnumCodec<BackgroundStyle> CODEC = StringRepresentable.fromEnum(BackgroundStyle::values);
    /**
     * An unknown ordinal, say 7, decodes to BOARD, the constant at index zero.
     */
    public static final StreamCodec<ByteBuf, BackgroundStyle> STREAM_CODEC =
            ByteBufCodecs.idMapper(ByIdMap.continuous(BackgroundStyle::ordinal, BackgroundStyle.values(), ByIdMap.OutOfBoundsStrategy.ZERO), BackgroundStyle::ordinal);

    private final String name;

    BackgroundStyle(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
