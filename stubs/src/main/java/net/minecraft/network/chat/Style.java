// Stand-in for Minecraft's Style (host not available here): colour, bold and font; unset fields come from the parent.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style(null, null, null);

    private final Integer color;
    private final Boolean bold;
    private final FontDescription font;

    private Style(Integer color, Boolean bold, FontDescription font) { this.color = color; this.bold = bold; this.font = font; }

    public Style withColor(int rgb) { return new Style(rgb & 0xFFFFFF, bold, font); }
    public Style withBold(boolean bold) { return new Style(color, bold, font); }
    public Style withFont(FontDescription font) { return new Style(color, bold, font); }

    /** RGB, or null when unset. */
    public Integer getColor() { return color; }
    public boolean isBold() { return Boolean.TRUE.equals(bold); }
    /** The font, or null for the default one. */
    public FontDescription getFont() { return font; }

    /** This style with every unset field taken from parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, font != null ? font : parent.font);
    }
}
