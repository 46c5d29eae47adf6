/*
 * Turns a sign's content and its size in blocks into placements: compute builds an emoji-aware
 * component and a desired height for each used line, picks the content mode, then places an icon
 * square and text lines inside the padded face. fitScale caps one line's scale to a width,
 * naturalHeight sums those fitted heights, and stack shrinks the whole block to the box height and
 * aligns each line.
 */
package dev.jalvirel.client.render;

import dev.jalvirel.sign.Align;
import dev.jalvirel.sign.BackgroundStyle;
import dev.jalvirel.sign.Layout;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.TextLine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.network.chat.Component;

/**
 * Maps a sign's {@link Layout} content mode to concrete placements.
 *
 * <p>Pure logic: all coordinates are in face pixels (16 per block, origin = top-left
 * corner, y pointing down) and the only font access is via the injected {@code measure}
 * function.
 */
public final class SignLayout {

    /** Icon slot in face pixels. */
    public record IconBox(float x, float y, float size) {}
    /**
     * A pre-styled text draw at {@code (x, y)} (top-left); {@code color} is the line's RGB
     * and {@code outline} requests a black text outline.
     */
    public record PlacedLine(Component text, float x, float y, float scale, int color, boolean outline) {}
    /** Layout result; {@code icon} is null when no icon is drawn. */
    public record Result(float width, float height, IconBox icon, List<PlacedLine> lines) {}

    /**
     * Height in font pixels of one text line at scale 1; every scale here is a target height
     * divided by this.
     */
    private static final float FONT_LINE = 9f;
    /**
     * Desired line heights per TextLine size, in units of the face's shorter side over 16;
     * line.size() must be 0, 1 or 2 to index it.
     */
    private static final float[] LINE_HEIGHT = {2.2f, 3.0f, 4.5f};
    /**
     * Largest share of the inner height that text below an icon may take.
     */
    private static final float MAX_TEXT_SHARE = 0.45f;
    /**
     * Extra space above each line after the first, as a fraction of that line's own height.
     */
    private static final float LINE_GAP = 0.15f;

    private SignLayout() {}

    /** Inner padding (face px) from the edge to the icon/text area for a background. */
    public static float padding(BackgroundStyle background) {
        // The BOARD padding of 2 px also clears the 1 px wooden frame the renderer draws for that
        // style.
        return switch (background) {
            case BOARD -> 2f;
            case SOLID -> 1f;
            case NONE -> 0.5f;
        };
    }

    public static Result compute(SignContent content, int widthBlocks, int heightBlocks,
                                 ToIntFunction<Component> measure) {
        float width = widthBlocks * 16f;
        float height = heightBlocks * 16f;
        float pad = padding(content.background());
        float ix = pad;
        float iy = pad;
        float iw = width - 2 * pad;
        float ih = height - 2 * pad;
        // unit follows the shorter side, so a 1x1 or 2x1 sign has unit 1 and a 2x2 sign unit 2; a
        // 2x1 BOARD sign gets an inner box of 28 by 12 at (2, 2).
        float unit = Math.min(width, height) / 16f;

        // An icon is shown only when the mode wants one and the icon is set.
        boolean hasIcon = content.layout().hasIcon && !content.icon().isNone();
        List<TextLine> used = content.usedLines();
        List<Line> lines = new ArrayList<>();
        for (TextLine line : used) {
            lines.add(new Line(line, EmojiText.line(line), LINE_HEIGHT[line.size()] * unit));
        }
        Layout layout = content.layout();
        // Without an icon to show, any text is laid out as plain text over the face.
        if (!hasIcon && !lines.isEmpty()) {
            // After this, the icon modes see a non-empty line list only when hasIcon is true, so
            // centeredIcon returns a box wherever the branches below dereference icon.
            layout = Layout.TEXT;
        }
        List<PlacedLine> placed = new ArrayList<>();

        IconBox icon = null;
        switch (layout) {
            case TEXT -> stack(lines, ix, iy, iw, ih, content.align(), measure, placed);
            case ICON -> icon = centeredIcon(ix, iy, iw, ih, hasIcon);
            case ICON_NUMBER -> {
                icon = centeredIcon(ix, iy, iw, ih, hasIcon);
                if (!lines.isEmpty()) {
                    Line number = lines.get(0);
                    // The number sits in the icon's bottom-right corner at 42% of the icon's
                    // height, narrowed to at most 95% of its width. Example: a 12 px icon gives
                    // scale 0.56, and a 30 px-wide number drops to 11.4 / 30 = 0.38.
                    float maxWidth = icon.size() * 0.95f;
                    float scale = icon.size() * 0.42f / FONT_LINE;
                    int textWidth = Math.max(1, measure.applyAsInt(number.component));
                    scale = Math.min(scale, maxWidth / textWidth);
                    float x = icon.x + icon.size - textWidth * scale;
                    float y = icon.y + icon.size - 8f * scale;
                    placed.add(new PlacedLine(number.component, x, y, scale, number.line.color(), true));
                }
            }
            case ICON_TEXT_RIGHT -> {
                if (lines.isEmpty()) {
                    icon = centeredIcon(ix, iy, iw, ih, hasIcon);
                } else {
                    // The icon is a left square no wider than 40% of the inner width, centred
                    // vertically; text gets the rest after a gap of 0.75 unit.
                    float gap = 0.75f * unit;
                    float iconSize = Math.min(ih, iw * 0.4f);
                    icon = new IconBox(ix, iy + (ih - iconSize) / 2f, iconSize);
                    float textX = ix + iconSize + gap;
                    stack(lines, textX, iy, iw - iconSize - gap, ih, content.align(), measure, placed);
                }
            }
            case ICON_TEXT_BELOW -> {
                if (lines.isEmpty()) {
                    icon = centeredIcon(ix, iy, iw, ih, hasIcon);
                } else {
                    // Text takes its fitted height capped at 45% of the inner height, the icon
                    // takes what remains after the gap, and the whole block is centred. Example:
                    // 1x1 BOARD with one size-0 line that fits: text 2.2, icon min(12, 12 - 2.2 -
                    // 0.5) = 9.3, top = 2.
                    float gap = 0.5f * unit;
                    float textHeight = Math.min(naturalHeight(lines, iw, measure), ih * MAX_TEXT_SHARE);
                    float iconSize = Math.max(0f, Math.min(iw, ih - textHeight - gap));
                    float top = iy + (ih - iconSize - gap - textHeight) / 2f;
                    icon = new IconBox(ix + (iw - iconSize) / 2f, top, iconSize);
                    stack(lines, ix, top + iconSize + gap, iw, textHeight, content.align(), measure, placed);
                }
            }
            default -> {
            }
        }
        return new Result(width, height, icon, placed);
    }

    /**
     * Largest square that fits the box, centred in it; null when there is no icon to show.
     */
    private static IconBox centeredIcon(float x, float y, float w, float h, boolean hasIcon) {
        if (!hasIcon) {
            return null;
        }
        float size = Math.min(w, h);
        return new IconBox(x + (w - size) / 2f, y + (h - size) / 2f, size);
    }

    private record Line(TextLine line, Component component, float desiredHeight) {}

    /**
     * Scale for the desired height, lowered just enough to fit maxWidth; a zero measured width
     * keeps the desired scale. Example: desired 3.0 gives 1/3, and a 100 px line in 28 px drops to
     * 0.28.
     */
    private static float fitScale(Line line, float maxWidth, ToIntFunction<Component> measure) {
        float scale = line.desiredHeight / FONT_LINE;
        int textWidth = measure.applyAsInt(line.component);
        if (textWidth > 0 && textWidth * scale > maxWidth) {
            scale = maxWidth / textWidth;
        }
        return scale;
    }

    /**
     * Sums the same fitted heights and gaps as stack does before shrinking, so an uncapped result
     * used as the box height needs no shrink there.
     */
    private static float naturalHeight(List<Line> lines, float maxWidth, ToIntFunction<Component> measure) {
        float total = 0f;
        for (int i = 0; i < lines.size(); i++) {
            float lineHeight = FONT_LINE * fitScale(lines.get(i), maxWidth, measure);
            total += lineHeight + (i > 0 ? lineHeight * LINE_GAP : 0f);
        }
        return total;
    }

    private static void stack(List<Line> lines, float x, float y, float w, float h, Align align,
                              ToIntFunction<Component> measure, List<PlacedLine> out) {
        // A collapsed box, as when the icon leaves no width for text, places nothing.
        if (lines.isEmpty() || w <= 0 || h <= 0) {
            return;
        }
        float[] scales = new float[lines.size()];
        float total = 0f;
        for (int i = 0; i < lines.size(); i++) {
            scales[i] = fitScale(lines.get(i), w, measure);
            total += FONT_LINE * scales[i] * (i > 0 ? 1f + LINE_GAP : 1f);
        }
        // All lines shrink by one factor; the total is linear in the scales, so gaps recomputed
        // from the shrunk scales add up to total * shrink and the block stays centred. Example:
        // two lines at scale 1/3 total 3 + 3.45 = 6.45 px, starting 2.775 px into a 12 px box.
        float shrink = total > h ? h / total : 1f;
        float cursor = y + (h - total * shrink) / 2f;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            float scale = scales[i] * shrink;
            float lineHeight = FONT_LINE * scale;
            if (i > 0) {
                cursor += lineHeight * LINE_GAP;
            }
            float textWidth = measure.applyAsInt(line.component) * scale;
            float lineX = switch (align) {
                case LEFT -> x;
                case CENTER -> x + (w - textWidth) / 2f;
                case RIGHT -> x + w - textWidth;
            };
            // The half-font-pixel offset moves each draw slightly down within its scaled line;
            // only the ICON_NUMBER count requests an outline.
            out.add(new PlacedLine(line.component, lineX, cursor + 0.5f * scale, scale, line.line.color(), false));
            cursor += lineHeight;
        }
    }
}
