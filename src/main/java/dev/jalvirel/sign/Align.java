/*
 * Defines the three text alignments; CODEC stores each by its lowercase name, while STREAM_CODEC
 * sends its ordinal, so reordering the constants changes network ids but not saved data.
 */
package dev.jalvirel.sign;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/** Horizontal alignment of a text line inside its block. */
public enum Align implements StringRepresentable {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    public static final EnumCodec<Align> CODEC = StringRepresentable.fromEnum(Align::values);
    /**
     * An id outside 0 to 2 decodes to the constant at index zero, LEFT, instead of failing.
     */
    public static final StreamCodec<ByteBuf, Align> STREAM_CODEC =
            ByteBufCodecs.idMapper(ByIdMap.continuous(Align::ordinal, Align.values(), ByIdMap.OutOfBoundsStrategy.ZERO), Align::ordinal);

    private final String name;

    Align(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
