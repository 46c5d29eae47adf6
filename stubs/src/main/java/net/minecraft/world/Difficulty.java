// Stand-in for Minecraft's Difficulty (host not available here): only what jalvirel calls.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
