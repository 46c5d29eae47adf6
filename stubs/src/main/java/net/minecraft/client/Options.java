// Stand-in for Minecraft's Options (host not available here): only what jalvirel calls.
package net.minecraft.client;

public class Options {
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
}
