// Stand-in for Minecraft's Holder (host not available here): only what jalvirel calls.
package net.minecraft.core;

public record Holder<T>(T value) {}
