// Stand-in for Minecraft's MobCategory (host not available here): only what jalvirel calls.
package net.minecraft.world.entity;

public enum MobCategory { MISC }
