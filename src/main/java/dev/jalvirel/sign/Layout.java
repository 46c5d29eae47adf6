package dev.jalvirel.sign;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/** How a sign arranges its icon and its lines. */
public enum Layout implements StringRepresentable {
    ICON("icon", true),
    ICON_TEXT_BELOW("icon_text_below", true),
    ICON_TEXT_RIGHT("icon_text_right", true),
    /**
     * The only layout without an icon slot, so it is the one withIcon switches away from.
     */
    TEXT("text", false),
    ICON_NUMBER("icon_number", true);

    public static final EnumCodec<Layout> CODEC = StringRepresentable.fromEnum(Layout::values);
    /**
     * Sent as the ordinal, so new layouts must be appended; an unknown id decodes as ICON, the
     * first constant.
     */
    public static final StreamCodec<ByteBuf, Layout> STREAM_CODEC =
            ByteBufCodecs.idMapper(ByIdMap.continuous(Layout::ordinal, Layout.values(), ByIdMap.OutOfBoundsStrategy.ZERO), Layout::ordinal);

    private final String name;

    /** Whether this layout has an icon slot; giving an icon to a layout without one switches the layout. */
    public final boolean hasIcon;

    Layout(String name, boolean hasIcon) {
        this.name = name;
        this.hasIcon = hasIcon;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
