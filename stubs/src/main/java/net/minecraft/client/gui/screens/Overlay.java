// Stand-in for Minecraft's Overlay (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.screens;

/** Something drawn over every screen while it is up, such as the loading screen. */
public class Overlay {}
