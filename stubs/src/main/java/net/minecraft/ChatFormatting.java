// Stand-in for Minecraft's ChatFormatting (host not available here): only the colours jalvirel uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    /** The RGB colour. */
    public int getColor() { return color; }
}
