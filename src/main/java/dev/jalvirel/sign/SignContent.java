/*
 * Holds a sign's full display settings as an immutable record with two encodings. CODEC serves
 * saved data, where each missing key falls back to the matching field of DEFAULT. STREAM_CODEC
 * serves the network through write and read, which walk the fields in one fixed order. sanitize
 * brings the content within the limits that sign text and the line codec impose.
 */
package dev.jalvirel.sign;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Everything a sign displays.
 */
public record SignContent(
        Layout layout,
        SignIcon icon,
        List<TextLine> lines,
        Align align,
        BackgroundStyle background,
        int backgroundColor,
        boolean glow
) {
    public static final int MAX_LINES = 4;
    public static final int DEFAULT_BACKGROUND = 0x2B2F36;

    public static final SignContent DEFAULT = new SignContent(
            Layout.ICON_TEXT_BELOW, SignIcon.NONE, List.of(),
            Align.CENTER, BackgroundStyle.BOARD, DEFAULT_BACKGROUND, false);

    public static final Codec<SignContent> CODEC = RecordCodecBuilder.create(i -> i.group(
            Layout.CODEC.optionalFieldOf("layout", Layout.ICON_TEXT_BELOW).forGetter(SignContent::layout),
            SignIcon.CODEC.optionalFieldOf("icon", SignIcon.NONE).forGetter(SignContent::icon),
            TextLine.CODEC.listOf().optionalFieldOf("lines", List.of()).forGetter(SignContent::lines),
            Align.CODEC.optionalFieldOf("align", Align.CENTER).forGetter(SignContent::align),
            BackgroundStyle.CODEC.optionalFieldOf("background", BackgroundStyle.BOARD).forGetter(SignContent::background),
            Codec.INT.optionalFieldOf("background_color", DEFAULT_BACKGROUND).forGetter(SignContent::backgroundColor),
            Codec.BOOL.optionalFieldOf("glow", false).forGetter(SignContent::glow)
    ).apply(i, SignContent::new));

    /**
     * Caps the list at MAX_LINES on the network; CODEC has no such cap, so content is brought
     * within it by sanitize.
     */
    private static final StreamCodec<ByteBuf, List<TextLine>> LINES_STREAM_CODEC =
            TextLine.STREAM_CODEC.apply(ByteBufCodecs.list(MAX_LINES));

    public static final StreamCodec<ByteBuf, SignContent> STREAM_CODEC = StreamCodec.of(SignContent::write, SignContent::read);

    public SignContent {
        // Copies into an unmodifiable list, so later changes to the caller's list don't reach the
        // record; List.copyOf rejects a null list or null lines.
        lines = List.copyOf(lines);
    }

    /**
     * The field order here must match read exactly, since the buffer carries no field names.
     */
    private static void write(ByteBuf buffer, SignContent content) {
        Layout.STREAM_CODEC.encode(buffer, content.layout);
        SignIcon.STREAM_CODEC.encode(buffer, content.icon);
        LINES_STREAM_CODEC.encode(buffer, content.lines);
        Align.STREAM_CODEC.encode(buffer, content.align);
        BackgroundStyle.STREAM_CODEC.encode(buffer, content.background);
        buffer.writeInt(content.backgroundColor);
        buffer.writeBoolean(content.glow);
    }

    private static SignContent read(ByteBuf buffer) {
        return new SignContent(
                Layout.STREAM_CODEC.decode(buffer),
                SignIcon.STREAM_CODEC.decode(buffer),
                LINES_STREAM_CODEC.decode(buffer),
                Align.STREAM_CODEC.decode(buffer),
                BackgroundStyle.STREAM_CODEC.decode(buffer),
                buffer.readInt(),
                buffer.readBoolean());
    }

    /** The line at {@code index}, or an empty line when the list is shorter. */
    public TextLine line(int index) {
        // Reads past the end are padded, e.g. index 3 on a two-line sign gives EMPTY; the index
        // must not be negative.
        return index < lines.size() ? lines.get(index) : TextLine.EMPTY;
    }

    /** The lines up to and including the last one that carries any text. */
    public List<TextLine> usedLines() {
        // Blank lines in the middle are kept: lines [A, blank, B, blank] give last = 2 and the
        // view [A, blank, B]; all-blank or no lines give an empty list.
        int last = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (!lines.get(i).isEmpty()) {
                last = i;
            }
        }
        return lines.subList(0, last + 1);
    }

    public SignContent withIcon(SignIcon icon) {
        // A real icon on a layout without an icon slot, such as TEXT, moves the sign to
        // ICON_TEXT_BELOW; clearing the icon leaves the layout unchanged.
        Layout layout = icon.isNone() || this.layout.hasIcon ? this.layout : Layout.ICON_TEXT_BELOW;
        return new SignContent(layout, icon, lines, align, background, backgroundColor, glow);
    }

    /** Clamps every field and drops blank trailing lines. */
    public SignContent sanitize() {
        List<TextLine> cleaned = new ArrayList<>();
        // Only the first MAX_LINES lines survive, each sanitized before the trailing-blank check,
        // so a line left blank by stripping is dropped too.
        for (int i = 0; i < Math.min(lines.size(), MAX_LINES); i++) {
            cleaned.add(lines.get(i).sanitize());
        }
        while (!cleaned.isEmpty() && cleaned.getLast().isEmpty()) {
            cleaned.removeLast();
        }

        // Masking drops any alpha byte, e.g. 0xFF2B2F36 becomes 0x2B2F36; layout, align and
        // background are enum values already and pass through unchanged.
        return new SignContent(
                layout,
                icon.sanitize(),
                cleaned,
                align,
                background,
                backgroundColor & 0xFFFFFF,
                glow);
    }
}
