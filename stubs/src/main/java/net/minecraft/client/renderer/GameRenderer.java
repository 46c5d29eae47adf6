// Stand-in for Minecraft's GameRenderer (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

/** Each frame: the world's entities go to a recording collector; the screen is drawn into the render target. */
public class GameRenderer {
    private final Minecraft minecraft;
    private final RenderTarget target;
    private final EntityRenderDispatcher entities;
    /** What the last frame submitted for the world. */
    public SubmitNodeCollector lastFrame = new SubmitNodeCollector();

    public GameRenderer(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.target = new RenderTarget(width, height);
        this.entities = new EntityRenderDispatcher(minecraft.font);
    }

    public RenderTarget mainRenderTarget() { return target; }

    public void render() {
        target.clear(0xFF78A7FF);
        if (minecraft.level != null && minecraft.player != null) {
            lastFrame = new SubmitNodeCollector();
            entities.render(minecraft.level, minecraft.player.getEyePosition(), lastFrame);
        }
        if (minecraft.screen != null) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(target, minecraft.font);
            minecraft.screen.extractRenderState(graphics, 0, 0, 0);
            graphics.flush();
        }
    }
}
