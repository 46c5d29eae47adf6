// Stand-in for Minecraft's InteractionResult (host not available here): only what jalvirel calls.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, FAIL, PASS }
