// Stand-in for Minecraft's SoundEvent (host not available here): only what jalvirel calls.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
