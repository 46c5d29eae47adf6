/*
 * Draws a sign preview inside a square box. It fills the box with a wall colour, then lays out the
 * content at the sign's size with SignLayout. The layout is scaled uniformly to fit with a 4px
 * margin and centred in the box. The background, the icon and the text lines are then drawn in
 * layout coordinates under one pushed pose. Items break out of that pose to a snapshot of the
 * screen-space pose so they render at a whole-number scale. Emoji and text stay in layout space.
 */
package dev.jalvirel.client.screen;

import dev.jalvirel.client.render.EmojiText;
import dev.jalvirel.client.render.SignLayout;
import dev.jalvirel.sign.BackgroundStyle;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignIcon;
import dev.jalvirel.sign.SignSize;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws a scaled sign preview laid out with {@link SignLayout}. */
public final class SignPreview {

    private static final int FRAME_COLOR = 0xFF5A3D24;
    private static final int WALL_COLOR = 0xFF3A3A3A;

    private SignPreview() {
    }

    /** Draws {@code content} scaled to fit a square of {@code boxSize} at ({@code x}, {@code y}). */
    public static void draw(GuiGraphicsExtractor graphics, Font font, SignContent content, SignSize size,
                            int x, int y, int boxSize) {
        graphics.fill(x, y, x + boxSize, y + boxSize, WALL_COLOR);

        SignLayout.Result layout = SignLayout.compute(content, size.width, size.height, font::width);
        // Example: boxSize 72 and a 96x48 layout give scale min(64/96, 64/48) ≈ 0.667. The sign is
        // then 64x32 on screen, so left = x+4 and top = y+20.
        float scale = Math.min((boxSize - 8) / layout.width(), (boxSize - 8) / layout.height());
        float left = x + (boxSize - layout.width() * scale) / 2f;
        float top = y + (boxSize - layout.height() * scale) / 2f;

        GuiPose pose = new GuiPose(graphics);
        // Captured before any transform, so the item branch can return to the untransformed pose.
        Object base = pose.snapshot();
        pose.push();
        pose.translate(left, top);
        pose.scale(scale, scale);

        int w = (int) layout.width();
        int h = (int) layout.height();
        if (content.background() != BackgroundStyle.NONE) {
            // The stored colour is RGB only, so a full alpha byte is ORed in to make the fill
            // opaque.
            graphics.fill(0, 0, w, h, 0xFF000000 | content.backgroundColor());
            if (content.background() == BackgroundStyle.BOARD) {
                graphics.outline(0, 0, w, h, FRAME_COLOR);
            }
        }
        SignLayout.IconBox icon = layout.icon();
        if (icon != null && icon.size() > 0) {
            SignIcon signIcon = content.icon();
            if (signIcon.kind() == SignIcon.Kind.ITEM) {
                signIcon.resolveItem().ifPresent(item -> {
                    // Items are drawn from the untransformed pose at a whole-number scale
                    float screenSize = icon.size() * scale;
                    // Example: an icon of size 24 at scale 2 spans 48px, giving itemScale 3.
                    // Anything under 32px stays at scale 1.
                    int itemScale = Math.max(1, (int) (screenSize / 16));
                    float centerX = left + (icon.x() + icon.size() / 2f) * scale;
                    float centerY = top + (icon.y() + icon.size() / 2f) * scale;
                    pose.push();
                    pose.restore(base);
                    // The 16px item is centred by subtracting half its scaled size. Rounding snaps
                    // it to whole pixels.
                    pose.translate(Math.round(centerX - 8f * itemScale), Math.round(centerY - 8f * itemScale));
                    pose.scale(itemScale, itemScale);
                    graphics.item(new ItemStack(item), 0, 0);
                    pose.pop();
                });
            } else if (signIcon.kind() == SignIcon.Kind.EMOJI) {
                EmojiRegistry.get(signIcon.id()).ifPresent(emoji -> {
                    Component glyph = EmojiText.emoji(emoji);
                    // The glyph is treated as 8 units tall, so this scale makes it icon.size()
                    // high. It is centred horizontally from its measured width.
                    float emojiScale = icon.size() / 8f;
                    pose.push();
                    pose.translate(icon.x() + icon.size() / 2f - font.width(glyph) * emojiScale / 2f, icon.y());
                    pose.scale(emojiScale, emojiScale);
                    graphics.text(font, glyph, 0, 0, 0xFFFFFFFF, false);
                    pose.pop();
                });
            }
        }
        for (SignLayout.PlacedLine line : layout.lines()) {
            pose.push();
            pose.toFront();
            pose.translate(line.x(), line.y());
            pose.scale(line.scale(), line.scale());
            if (line.outline()) {
                // The outline is the text drawn in black, shifted one unit in each of four
                // directions, before the coloured text is drawn over it.
                int[][] offsets = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
                for (int[] offset : offsets) {
                    graphics.text(font, line.text().copy().withColor(0), offset[0], offset[1], 0xFF000000, false);
                }
            }
            graphics.text(font, line.text(), 0, 0, 0xFF000000 | line.color(), false);
            pose.pop();
        }
        // Balances the push made after the snapshot, restoring the caller's pose.
        pose.pop();
    }
}
