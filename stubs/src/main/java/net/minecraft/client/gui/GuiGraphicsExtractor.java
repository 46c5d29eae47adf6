// Stand-in for Minecraft's GuiGraphicsExtractor (host not available here): only what jalvirel calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Draws GUI shapes straight into the target's image through the pose: rectangles, text as one 6x8 cell per character, items as grey squares. */
public class GuiGraphicsExtractor {
    /** The frame's font, for widgets that draw their labels. */
    public final Font font;
    private final BufferedImage image;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private Component tooltip;
    private int tooltipX, tooltipY;

    public GuiGraphicsExtractor(RenderTarget target, Font font) { this.image = target.image(); this.font = font; }

    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int argb) { rect(x1, y1, x2, y2, argb); }

    public void outline(int x, int y, int width, int height, int argb) {
        fill(x, y, x + width, y + 1, argb);
        fill(x, y + height - 1, x + width, y + height, argb);
        fill(x, y + 1, x + 1, y + height - 1, argb);
        fill(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** Each non-blank character is a 6x8 cell in its style's colour (else argb), advanced by its font width; a shadow is the colour at a quarter, one unit down-right. */
    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        float[] pen = {x};
        text.getVisualOrderText().visit((style, cp) -> {
            int color = style.getColor() != null ? argb & 0xFF000000 | style.getColor() : argb;
            if (!Character.isWhitespace(cp)) {
                if (shadow) rect(pen[0] + 1, y + 1, pen[0] + 7, y + 9, color & 0xFF000000 | (color & 0xFCFCFC) >> 2);
                rect(pen[0], y, pen[0] + 6, y + 8, color);
            }
            pen[0] += font.width(sink -> sink.accept(style, cp));
        });
    }

    public void centeredText(Font font, Component text, int centerX, int y, int argb) { text(font, text, centerX - font.width(text) / 2, y, argb, true); }

    public void item(ItemStack stack, int x, int y) { if (!stack.isEmpty()) fill(x, y, x + 16, y + 16, 0xFF8B8B8B); }

    /** Remembers one tooltip; flush() draws it on top of everything else. */
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) { tooltip = text; tooltipX = x; tooltipY = y; }

    /** Ends the frame: draws the pending tooltip, boxed, up-right of its point, in untransformed coordinates. */
    public void flush() {
        if (tooltip == null) return;
        pose.clear();
        int x = tooltipX + 12, y = tooltipY - 12, w = font.width(tooltip);
        fill(x - 3, y - 3, x + w + 3, y + 11, 0xF0100010);
        outline(x - 3, y - 3, w + 6, 14, 0xFF5000FF);
        text(font, tooltip, x, y, 0xFFFFFFFF, true);
        tooltip = null;
    }

    /** Fills the pixels whose centres lie inside the transformed rectangle, blending by alpha. */
    private void rect(float x1, float y1, float x2, float y2, int argb) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f()), b = pose.transformPosition(x2, y2, new Vector2f());
        int left = Math.max(0, Math.round(Math.min(a.x, b.x))), right = Math.min(image.getWidth(), Math.round(Math.max(a.x, b.x)));
        int top = Math.max(0, Math.round(Math.min(a.y, b.y))), bottom = Math.min(image.getHeight(), Math.round(Math.max(a.y, b.y)));
        int alpha = argb >>> 24;
        if (alpha == 0) return;
        for (int py = top; py < bottom; py++) {
            for (int px = left; px < right; px++) image.setRGB(px, py, alpha == 255 ? argb : blend(image.getRGB(px, py), argb, alpha));
        }
    }

    private static int blend(int dst, int src, int alpha) {
        int out = (alpha + (dst >>> 24) * (255 - alpha) / 255) << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            out |= (((src >> shift & 0xFF) * alpha + (dst >> shift & 0xFF) * (255 - alpha)) / 255) << shift;
        }
        return out;
    }
}
