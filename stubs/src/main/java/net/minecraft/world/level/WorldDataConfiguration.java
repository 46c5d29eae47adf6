// Stand-in for Minecraft's WorldDataConfiguration (host not available here): only what jalvirel calls.
package net.minecraft.world.level;

/** The stand-in's worlds have no data packs or feature flags to choose. */
public record WorldDataConfiguration() {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
