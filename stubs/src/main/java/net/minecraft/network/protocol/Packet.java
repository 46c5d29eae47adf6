// Stand-in for Minecraft's Packet (host not available here): only what jalvirel calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
