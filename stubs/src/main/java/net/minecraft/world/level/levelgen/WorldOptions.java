// Stand-in for Minecraft's WorldOptions (host not available here): only what jalvirel calls.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {}
