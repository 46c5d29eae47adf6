package dev.jalvirel.client.screen;

/** The preset colors that can be cycled through. */
public final class Palette {

    public static final int[] COLORS = {
            0xFFFFFF, 0x1D1D21, 0x2B2F36, 0x9D9D97,
            0x474F52, 0xB02E26, 0xF9801D, 0xFED83D,
            0x80C71F, 0x5E7C16, 0x169C9C, 0x3AB3DA,
            0x3C44AA, 0x8932B8, 0xC74EBD, 0x835432
    };

    private Palette() {
    }

    /**
     * The color after (or before) {@code color} in the palette, wrapping around;
     * an unknown color is treated as sitting just before the first entry.
     */
    public static int next(int color, boolean backwards) {
        // An unknown color keeps index -1: forward gives entry 0, backward gives floorMod(-2, 16)
        // = 14. Colors are 0xRRGGBB, so a value with alpha bits never matches.
        int index = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                index = i;
                break;
            }
        }
        int step = backwards ? -1 : 1;
        // floorMod wraps negatives, so stepping backward from entry 0 gives entry 15.
        return COLORS[Math.floorMod(index + step, COLORS.length)];
    }
}
