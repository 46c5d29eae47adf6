// Stand-in for Minecraft's TooltipFlag (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
