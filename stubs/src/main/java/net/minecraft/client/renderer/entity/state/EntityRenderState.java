// Stand-in for Minecraft's EntityRenderState (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.entity.state;

/** What one frame needs of an entity, copied out before submitting. */
public class EntityRenderState {
    public double x, y, z;
    public int lightCoords;
    /** ARGB, 0 for no outline. */
    public int outlineColor;
}
