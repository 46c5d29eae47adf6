// Stand-in for Minecraft's ItemDisplayContext (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

public enum ItemDisplayContext { GUI }
