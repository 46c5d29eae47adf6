// Stand-in for Minecraft's WorldPreset (host not available here): only what jalvirel calls.
package net.minecraft.world.level.levelgen.presets;

public record WorldPreset(String name) {
    /** The stand-in generates nothing: every preset gives one empty (all-air) level. */
    public WorldDimensions createWorldDimensions() { return new WorldDimensions(name); }

    public record WorldDimensions(String preset) {}
}
