/*
 * Draws a signboard entity in two stages: extractRenderState copies direction, size and content
 * into a SignboardRenderState, resolves the icon to an item model or emoji and fetches a cached
 * layout; submit turns that state into draw submissions. submit rotates into the face frame,
 * queues the plank board and colored panel as custom geometry, then switches to face-pixel space
 * where submitContent draws the icon and text. Geometry is built in block units centred on the
 * face through quad and vertex.
 */
package dev.jalvirel.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.sign.BackgroundStyle;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignIcon;
import dev.jalvirel.sign.SignSize;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

/**
 * Renders a sign board from quads (wooden board and colored panel as custom geometry)
 * and submits its icon (item or emoji) and text through the submit node collector.
 */
public class SignboardRenderer extends EntityRenderer<SignboardEntity, SignboardRenderState> {

    /**
     * The board uses the spruce plank texture once per block; the panel uses a plain white texture
     * so its vertex color alone sets its hue.
     */
    private static final Identifier PLANKS = Identifier.withDefaultNamespace("textures/block/spruce_planks.png");
    private static final Identifier WHITE = Jalvirel.id("textures/entity/white.png");

    /**
     * Packed light with block and sky light at maximum, used for glowing signs.
     */
    public static final int FULL_BRIGHT = 0xF000F0;
    private static final int OUTLINE_COLOR = 0xFF000000;

    /**
     * The board is 1/16 block deep, centred on the face plane, so its front lies at +1/32 and its
     * back at -1/32.
     */
    private static final float HALF_DEPTH = 0.5f / 16f;
    /**
     * One face pixel; edge strips also use it as a texture fraction so their texels match the
     * board's 1/16 block thickness.
     */
    private static final float FRAME = 1f / 16f;
    private static final float ITEM_Z = 0.1f;   // above the panel front face (+0.03125)
    /**
     * These offsets are in face pixels, scaled by 1/16 in z like the rest of the content: text
     * lies in front of the item, the emoji behind both.
     */
    private static final float EMOJI_Z = 0.05f;
    private static final float TEXT_Z = 0.15f;

    /**
     * Layout cache: the layout depends only on content and size, so identical signs
     * share one result instead of recomputing it every frame. Bounded LRU.
     */
    private record LayoutKey(SignContent content, SignSize size) {}
    /**
     * Access-ordered, so each lookup moves an entry to the end and removeEldestEntry drops the
     * least recently used entry once more than 512 are held. It is static, shared by every
     * renderer instance, and keys match only when content and size are equal.
     */
    private static final Map<LayoutKey, SignLayout.Result> LAYOUT_CACHE = new LinkedHashMap<>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<LayoutKey, SignLayout.Result> eldest) {
            return size() > 512;
        }
    };

    private final ItemModelResolver itemModelResolver;

    public SignboardRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    /**
     * Measured with the font when an entry is first made; later hits reuse those measurements.
     */
    private SignLayout.Result layout(SignContent content, SignSize size) {
        Font font = getFont();
        return LAYOUT_CACHE.computeIfAbsent(new LayoutKey(content, size),
                key -> SignLayout.compute(key.content(), key.size().width, key.size().height, font::width));
    }

    /**
     * Null when the icon is not an emoji or its id is not in the registry.
     */
    private static Component emojiOf(SignIcon icon) {
        return icon.kind() == SignIcon.Kind.EMOJI
                ? EmojiRegistry.get(icon.id()).map(EmojiText::emoji).orElse(null)
                : null;
    }

    @Override
    public SignboardRenderState createRenderState() {
        return new SignboardRenderState();
    }

    @Override
    public void extractRenderState(SignboardEntity sign, SignboardRenderState state, float partialTicks) {
        // Base state first, then sign data; an icon naming no item passes an empty stack to the
        // item resolver.
        super.extractRenderState(sign, state, partialTicks);
        state.facing = sign.getDirection();
        state.up = sign.getUp();
        state.right = sign.getRight();
        state.size = sign.getSignSize();
        state.content = sign.getContent();
        SignIcon icon = state.content.icon();
        ItemStack stack = icon.resolveItem().map(ItemStack::new).orElse(ItemStack.EMPTY);
        itemModelResolver.updateForNonLiving(state.item, stack, ItemDisplayContext.GUI, sign);
        state.emoji = emojiOf(icon);
        state.layout = layout(state.content, state.size);
    }

    @Override
    public void submit(SignboardRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // Orient the face from its right/up/normal directions.
        poseStack.rotate(faceRotation(state.right, state.up, state.facing));

        float halfWidth = state.size.width / 2f;
        float halfHeight = state.size.height / 2f;
        // Glowing signs use full brightness for board, panel, icon and text alike.
        int light = state.content.glow() ? FULL_BRIGHT : state.lightCoords;

        SignContent content = state.content;
        // NONE draws only icon and text; BOARD also adds the front frame and insets the panel by
        // it.
        if (content.background() != BackgroundStyle.NONE) {
            boolean framed = content.background() == BackgroundStyle.BOARD;
            collector.submitCustomGeometry(poseStack, RenderTypes.entitySolid(PLANKS), (pose, consumer) ->
                    woodenBoard(pose, consumer, state.size, halfWidth, halfHeight, framed, light));
            collector.submitCustomGeometry(poseStack, RenderTypes.entitySolid(WHITE), (pose, consumer) ->
                    panel(pose, consumer, halfWidth, halfHeight, framed, content.backgroundColor(), light));
        }

        SignLayout.Result result = state.layout;
        if (result != null) {
            // Face pixels: origin at the top-left corner, +y down, 16 px per block.
            poseStack.pushPose();
            // Moves the origin to the face's top-left corner, just in front of the panel front at
            // 0.03125, then scales to 1/16 block per unit and flips y so +y runs down as
            // SignLayout expects.
            poseStack.translate(-halfWidth, halfHeight, 0.03225f);
            poseStack.scale(1f / 16f, -1f / 16f, 1f / 16f);
            submitContent(state, result, poseStack, collector, light);
            poseStack.popPose();
        }

        poseStack.popPose();
        // The base class submits after the face pose is popped, so it works in the unrotated pose.
        super.submit(state, poseStack, collector, camera);
    }

    private void submitContent(SignboardRenderState state, SignLayout.Result layout, PoseStack poseStack,
                               SubmitNodeCollector collector, int light) {
        var icon = layout.icon();
        // A non-empty item takes priority over an emoji; a zero-size box draws neither.
        if (icon != null && icon.size() > 0f) {
            if (!state.item.isEmpty()) {
                poseStack.pushPose();
                itemPose(poseStack, icon);
                state.item.submit(poseStack, collector, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
                poseStack.popPose();
            } else if (state.emoji != null) {
                poseStack.pushPose();
                emojiPose(poseStack, icon, getFont().width(state.emoji));
                // Drawn white so the emoji is not tinted.
                collector.submitText(poseStack, 0, 0, state.emoji.getVisualOrderText(), false,
                        Font.DisplayMode.POLYGON_OFFSET, light, 0xFFFFFFFF, 0, 0);
                poseStack.popPose();
            }
        }

        for (var line : layout.lines()) {
            poseStack.pushPose();
            linePose(poseStack, line);
            // The line color is forced opaque; an outline color of 0 is passed when no outline is
            // wanted.
            collector.submitText(poseStack, 0, 0, line.text().getVisualOrderText(), false,
                    Font.DisplayMode.POLYGON_OFFSET, light, 0xFF000000 | line.color(), 0,
                    line.outline() ? OUTLINE_COLOR : 0);
            poseStack.popPose();
        }
    }

    private static void itemPose(PoseStack poseStack, SignLayout.IconBox icon) {
        // Centres the item on the box and scales it to the box side, treating the model as one
        // unit across; y is negated to undo the face's downward y, and depth is flattened to 2% of
        // the size.
        poseStack.translate(icon.x() + icon.size() / 2f, icon.y() + icon.size() / 2f, ITEM_Z);
        poseStack.scale(icon.size(), -icon.size(), icon.size() * 0.02f);
    }

    private static void emojiPose(PoseStack poseStack, SignLayout.IconBox icon, int emojiWidth) {
        // Scale an 8 px glyph to the icon size, centered horizontally.
        float scale = icon.size() / 8f;
        // Example: a 12 px icon gives scale 1.5, so a glyph 9 font px wide spans 13.5 px and
        // starts 6.75 px left of the box centre, its top at the box top.
        poseStack.translate(icon.x() + icon.size() / 2f - emojiWidth * scale / 2f, icon.y(), EMOJI_Z);
        poseStack.scale(scale, scale, 1f);
    }

    private static void linePose(PoseStack poseStack, SignLayout.PlacedLine line) {
        poseStack.translate(line.x(), line.y(), TEXT_Z);
        poseStack.scale(line.scale(), line.scale(), 1f);
    }

    /**
     * Face-local +x = right, +y = up, +z = the face normal.
     */
    private static Quaternionf faceRotation(Direction right, Direction up, Direction normal) {
        // JOML fills this matrix column by column, so right, up and normal become the images of
        // local x, y and z; they must be mutually perpendicular with right × up = normal for a
        // rotation.
        Matrix3f basis = new Matrix3f(
                right.getStepX(), right.getStepY(), right.getStepZ(),
                up.getStepX(), up.getStepY(), up.getStepZ(),
                normal.getStepX(), normal.getStepY(), normal.getStepZ());
        return new Quaternionf().setFromNormalized(basis);
    }

    private static void woodenBoard(PoseStack.Pose pose, VertexConsumer consumer, SignSize size,
                                    float halfWidth, float halfHeight, boolean framed, int light) {
        int width = size.width;
        int height = size.height;
        // Back face, tiled one texture per block.
        for (int cx = 0; cx < width; cx++) {
            for (int cy = 0; cy < height; cy++) {
                float x0 = -halfWidth + cx;
                float y0 = -halfHeight + cy;
                // Swapping x0 and x1 reverses the winding so the back quad faces -z like its
                // normal; color -1 is opaque white, leaving the planks untinted.
                quad(pose, consumer, x0 + 1f, y0, x0, y0 + 1f, -HALF_DEPTH, 0f, 0f, 1f, 1f, light, 0, 0, -1, -1);
            }
        }
        // Top and bottom edges get one strip per block column, left and right edges one per block
        // row, each spanning the full depth.
        for (int cx = 0; cx < width; cx++) {
            float x0 = -halfWidth + cx;
            edgeQuadHorizontal(pose, consumer, x0, x0 + 1f, halfHeight, 1, light);
            edgeQuadHorizontal(pose, consumer, x0, x0 + 1f, -halfHeight, -1, light);
        }
        for (int cy = 0; cy < height; cy++) {
            float y0 = -halfHeight + cy;
            edgeQuadVertical(pose, consumer, halfWidth, y0, y0 + 1f, 1, light);
            edgeQuadVertical(pose, consumer, -halfWidth, y0, y0 + 1f, -1, light);
        }
        // Front frame at +HALF_DEPTH: top and bottom strips span the full width and sample the
        // matching top or bottom FRAME of the texture.
        if (framed) {
            for (int cx = 0; cx < width; cx++) {
                float x0 = -halfWidth + cx;
                quad(pose, consumer, x0, halfHeight - FRAME, x0 + 1f, halfHeight,
                        HALF_DEPTH, 0f, 0f, 1f, FRAME, light, 0, 0, 1, -1);
                quad(pose, consumer, x0, -halfHeight, x0 + 1f, -halfHeight + FRAME,
                        HALF_DEPTH, 0f, 1f - FRAME, 1f, 1f, light, 0, 0, 1, -1);
            }
            for (int cy = 0; cy < height; cy++) {
                float y0 = -halfHeight + cy;
                // Side strips stop FRAME short of the top and bottom so they don't overlap the
                // corners the horizontal strips cover; on a 1x1 sign they run from -0.4375 to
                // 0.4375.
                float bottom = Math.max(y0, -halfHeight + FRAME);
                float top = Math.min(y0 + 1f, halfHeight - FRAME);
                quad(pose, consumer, -halfWidth, bottom, -halfWidth + FRAME, top,
                        HALF_DEPTH, 0f, 0f, FRAME, 1f, light, 0, 0, 1, -1);
                quad(pose, consumer, halfWidth - FRAME, bottom, halfWidth, top,
                        HALF_DEPTH, 1f - FRAME, 0f, 1f, 1f, light, 0, 0, 1, -1);
            }
        }
    }

    /**
     * Colored front panel as a single quad, inset by the frame width when framed.
     */
    private static void panel(PoseStack.Pose pose, VertexConsumer consumer, float halfWidth, float halfHeight,
                              boolean framed, int rgb, int light) {
        // The panel shares the frame's plane; the inset keeps it off the frame strips, and opaque
        // vertex color over the white texture gives the background color.
        float inset = framed ? FRAME : 0f;
        quad(pose, consumer, -halfWidth + inset, -halfHeight + inset, halfWidth - inset, halfHeight - inset,
                HALF_DEPTH, 0f, 0f, 1f, 1f, light, 0, 0, 1, 0xFF000000 | rgb);
    }

    private static void edgeQuadHorizontal(PoseStack.Pose pose, VertexConsumer consumer,
                                           float x0, float x1, float y, int ny, int light) {
        float u1 = 1f;
        float v1 = FRAME;
        // Vertex order flips with the normal's sign so the strip winds outward on both top (ny >
        // 0) and bottom edges; u runs along x, v across the depth up to FRAME.
        if (ny > 0) {
            vertex(pose, consumer, x0, y, HALF_DEPTH, 0f, 0f, light, 0, ny, 0, -1);
            vertex(pose, consumer, x1, y, HALF_DEPTH, u1, 0f, light, 0, ny, 0, -1);
            vertex(pose, consumer, x1, y, -HALF_DEPTH, u1, v1, light, 0, ny, 0, -1);
            vertex(pose, consumer, x0, y, -HALF_DEPTH, 0f, v1, light, 0, ny, 0, -1);
        } else {
            vertex(pose, consumer, x0, y, -HALF_DEPTH, 0f, v1, light, 0, ny, 0, -1);
            vertex(pose, consumer, x1, y, -HALF_DEPTH, u1, v1, light, 0, ny, 0, -1);
            vertex(pose, consumer, x1, y, HALF_DEPTH, u1, 0f, light, 0, ny, 0, -1);
            vertex(pose, consumer, x0, y, HALF_DEPTH, 0f, 0f, light, 0, ny, 0, -1);
        }
    }

    private static void edgeQuadVertical(PoseStack.Pose pose, VertexConsumer consumer,
                                         float x, float y0, float y1, int nx, int light) {
        float u1 = FRAME;
        float v1 = 1f;
        // Same winding rule for the right (nx > 0) and left sides, with u across the depth and v
        // along y.
        if (nx > 0) {
            vertex(pose, consumer, x, y0, -HALF_DEPTH, u1, v1, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y1, -HALF_DEPTH, u1, 0f, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y1, HALF_DEPTH, 0f, 0f, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y0, HALF_DEPTH, 0f, v1, light, nx, 0, 0, -1);
        } else {
            vertex(pose, consumer, x, y0, HALF_DEPTH, 0f, v1, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y1, HALF_DEPTH, 0f, 0f, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y1, -HALF_DEPTH, u1, 0f, light, nx, 0, 0, -1);
            vertex(pose, consumer, x, y0, -HALF_DEPTH, u1, v1, light, nx, 0, 0, -1);
        }
    }

    private static void quad(PoseStack.Pose pose, VertexConsumer consumer,
                             float x0, float y0, float x1, float y1, float z,
                             float u0, float v0, float u1, float v1, int light,
                             int nx, int ny, int nz, int color) {
        // Counter-clockwise from (x0, y0) when x0 < x1 and y0 < y1, so the quad faces +z; v1 goes
        // at the lower y so the texture's top row lands at the top.
        vertex(pose, consumer, x0, y0, z, u0, v1, light, nx, ny, nz, color);
        vertex(pose, consumer, x1, y0, z, u1, v1, light, nx, ny, nz, color);
        vertex(pose, consumer, x1, y1, z, u1, v0, light, nx, ny, nz, color);
        vertex(pose, consumer, x0, y1, z, u0, v0, light, nx, ny, nz, color);
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float z,
                               float u, float v, int light, int nx, int ny, int nz, int color) {
        // The normal goes through the pose with the position, so lighting follows the face
        // rotation.
        consumer.addVertex(pose, x, y, z)
                .setColor(color)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, nx, ny, nz);
    }
}
