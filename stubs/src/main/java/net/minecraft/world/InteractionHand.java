// Stand-in for Minecraft's InteractionHand (host not available here): only what jalvirel calls.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
