/*
 * Describes one immutable line of sign text, with a saved-data codec whose missing keys default to
 * the fields of EMPTY and a network codec. The with methods return copies without checking their
 * input. Values reach their allowed ranges only through sanitize.
 */
package dev.jalvirel.sign;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;

/** A single line of sign text: its string, color, size and weight. */
public record TextLine(String text, int color, int size, boolean bold) {
    /** The longest line a sign accepts, in characters. */
    public static final int MAX_LENGTH = 40;

    /**
     * Size indices run from SMALL to LARGE; sanitize clamps anything outside, e.g. 7 becomes LARGE
     * and -1 becomes SMALL.
     */
    public static final int SMALL = 0;
    public static final int MEDIUM = 1;
    public static final int LARGE = 2;

    public static final int DEFAULT_COLOR = 0xFFFFFF;

    public static final TextLine EMPTY = new TextLine("", DEFAULT_COLOR, MEDIUM, false);

    public static final Codec<TextLine> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("text", "").forGetter(TextLine::text),
            Codec.INT.optionalFieldOf("color", DEFAULT_COLOR).forGetter(TextLine::color),
            Codec.INT.optionalFieldOf("size", MEDIUM).forGetter(TextLine::size),
            Codec.BOOL.optionalFieldOf("bold", false).forGetter(TextLine::bold)
    ).apply(i, TextLine::new));

    /**
     * The wire allows strings of four times MAX_LENGTH, 160 characters, so a line is held to 40
     * only once sanitize runs.
     */
    public static final StreamCodec<ByteBuf, TextLine> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(MAX_LENGTH * 4),
            TextLine::text,
            ByteBufCodecs.INT,
            TextLine::color,
            ByteBufCodecs.VAR_INT,
            TextLine::size,
            ByteBufCodecs.BOOL,
            TextLine::bold,
            TextLine::new);

    public boolean isEmpty() {
        // Whitespace-only text counts as empty, e.g. three spaces.
        return text.isBlank();
    }

    public TextLine withText(String text) {
        return new TextLine(text, color, size, bold);
    }

    public TextLine withColor(int color) {
        return new TextLine(text, color, size, bold);
    }

    public TextLine withSize(int size) {
        return new TextLine(text, color, size, bold);
    }

    public TextLine withBold(boolean bold) {
        return new TextLine(text, color, size, bold);
    }

    /** Strips control characters and clamps every field to what a sign can hold. */
    public TextLine sanitize() {
        // Stripping comes before truncation, so removed characters don't use up the 40-character
        // limit.
        String scrubbed = stripControl(text);
        if (scrubbed.length() > MAX_LENGTH) {
            scrubbed = scrubbed.substring(0, MAX_LENGTH);
        }
        // The color mask drops any alpha byte, e.g. 0x80FF0000 becomes 0xFF0000.
        return new TextLine(scrubbed, color & 0xFFFFFF, Mth.clamp(size, SMALL, LARGE), bold);
    }

    private static String stripControl(String raw) {
        StringBuilder out = new StringBuilder(raw.length());
        // Removes code points below 0x20, DEL at 0x7F and the section sign U+00A7 that starts
        // legacy formatting codes, so a, tab, b, §, c becomes abc.
        raw.codePoints()
                .filter(c -> c >= 0x20 && c != 0x7F && c != 0xA7)
                .forEach(out::appendCodePoint);
        return out.toString();
    }
}
