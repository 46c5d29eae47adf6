// Stand-in for Minecraft's Font (host not available here): fixed-width metrics, no glyph art.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public enum DisplayMode { POLYGON_OFFSET }

    public int width(Component text) { return width(text.getVisualOrderText()); }

    /** 6 per character, 7 when bold. */
    public int width(FormattedCharSequence text) {
        int[] width = {0};
        text.visit((style, cp) -> width[0] += style.isBold() ? 7 : 6);
        return width[0];
    }
}
