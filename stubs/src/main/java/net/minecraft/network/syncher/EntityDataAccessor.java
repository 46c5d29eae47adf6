// Stand-in for Minecraft's EntityDataAccessor (host not available here): only what jalvirel calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
