// Stand-in for Minecraft's MouseButtonEvent (host not available here): only what jalvirel calls.
package net.minecraft.client.input;

/** A mouse press at GUI coordinates; button 0 is the left button. */
public record MouseButtonEvent(double x, double y, int button) {}
