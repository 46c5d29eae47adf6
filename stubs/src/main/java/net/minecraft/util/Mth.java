// Stand-in for Minecraft's Mth (host not available here): only what jalvirel calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int clamp(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
}
