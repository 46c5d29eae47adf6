package dev.jalvirel.client.render;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.TextLine;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Renders sign text with custom-emoji shortcodes as styled components: each known
 * {@code :shortcode:} in the text line is replaced by the matching glyph from the
 * {@code jalvirel:emoji} font.
 */
public final class EmojiText {

    public static final FontDescription EMOJI_FONT = new FontDescription.Resource(Jalvirel.id("emoji"));

    /**
     * Shortcodes are lowercase letters, digits and underscores between two colons, so ":Smile:" is
     * never matched.
     */
    private static final Pattern SHORTCODE = Pattern.compile(":([a-z0-9_]+):");
    private static final int WHITE = 0xFFFFFF;

    private EmojiText() {}

    /** Builds the styled, shortcode-aware body of {@code line} (color and outline are applied by the caller). */
    public static Component line(TextLine line) {
        // Bold applies only to the literal runs; emoji glyphs get their own style and are never
        // bold.
        Style style = Style.EMPTY.withBold(line.bold());
        MutableComponent result = Component.empty();
        Matcher matcher = SHORTCODE.matcher(line.text());
        int last = 0;
        // Each search resumes after the previous match, so after an unknown ":a:" in ":a:b:" the
        // colon is used up and ":b:" is not tried.
        while (matcher.find()) {
            Optional<EmojiRegistry.Emoji> emoji = EmojiRegistry.get(matcher.group(1));
            if (emoji.isEmpty()) {
                // The last index is not advanced, so the unmatched shortcode becomes part of the
                // next literal run.
                continue; // unknown shortcode: leave literal text
            }
            // An emoji at the very start or right after another emoji adds no empty literal.
            if (matcher.start() > last) {
                result.append(Component.literal(line.text().substring(last, matcher.start())).withStyle(style));
            }
            result.append(emoji(emoji.get()));
            last = matcher.end();
        }
        // Empty text yields an empty component.
        if (last < line.text().length()) {
            result.append(Component.literal(line.text().substring(last)).withStyle(style));
        }
        return result;
    }

    /** A single resolved emoji glyph in the emoji font, colored white. */
    public static Component emoji(EmojiRegistry.Emoji emoji) {
        return Component.literal(emoji.character()).withStyle(Style.EMPTY.withFont(EMOJI_FONT).withColor(WHITE));
    }
}
