// Stand-in for Minecraft's CameraRenderState (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.state.level;

/** The camera as a frame sees it; nothing the stand-in's renderers read. */
public class CameraRenderState {}
