// Stand-in for Minecraft's EntityRenderer (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    /** The level's light everywhere (no lighting engine here): packed sky 15, block 0. */
    public static final int LEVEL_LIGHT = 0x00F00000;

    private final Font font;

    protected EntityRenderer(EntityRendererProvider.Context context) { font = context.getFont(); }

    public Font getFont() { return font; }
    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTicks) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.lightCoords = LEVEL_LIGHT;
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
}
