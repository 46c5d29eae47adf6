// Stand-in for Minecraft's OverlayTexture (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** Neither hurt tint nor white flash. */
    public static final int NO_OVERLAY = 0;
}
