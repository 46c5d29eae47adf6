// Stand-in for Minecraft's SubmitNodeCollector (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Records what a frame submits, in submit order, with positions already through the pose; nothing is rasterized. */
public class SubmitNodeCollector {
    /** Position is transformed by the pose given to addVertex; colour is ARGB. */
    public record Vertex(Vector3f position, int color, int light) {}
    public record Geometry(RenderType renderType, List<Vertex> vertices) {}
    /** origin = (x, y, 0) through the pose. */
    public record Text(String text, Vector3f origin, int color, int outlineColor, int light) {}
    /** centre = the pose's origin, where the item model is centred. */
    public record Item(ItemStack stack, Vector3f centre, int light) {}

    @FunctionalInterface
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer consumer); }

    public final List<Geometry> geometry = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Recorder recorder = new Recorder();
        renderer.render(poseStack.last(), recorder);
        recorder.flush();
        geometry.add(new Geometry(renderType, List.copyOf(recorder.vertices)));
    }

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
                           Font.DisplayMode mode, int light, int color, int backgroundColor, int outlineColor) {
        StringBuilder plain = new StringBuilder();
        text.visit((style, codePoint) -> plain.appendCodePoint(codePoint));
        texts.add(new Text(plain.toString(), poseStack.last().pose().transformPosition(x, y, 0, new Vector3f()), color, outlineColor, light));
    }

    public void submitItem(PoseStack poseStack, ItemStack stack, int light) {
        items.add(new Item(stack, poseStack.last().pose().transformPosition(0, 0, 0, new Vector3f()), light));
    }

    /** Builds each vertex from addVertex and the setters after it; the next addVertex or flush closes it. */
    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();
        private Vector3f position;
        private int color, light;

        @Override public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            flush();
            position = pose.pose().transformPosition(x, y, z, new Vector3f());
            return this;
        }
        @Override public VertexConsumer setColor(int argb) { color = argb; return this; }
        @Override public VertexConsumer setLight(int packedLight) { light = packedLight; return this; }
        /** Texture, overlay and normal only matter to a rasterizer. */
        @Override public VertexConsumer setUv(float u, float v) { return this; }
        @Override public VertexConsumer setOverlay(int overlay) { return this; }
        @Override public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }

        void flush() {
            if (position != null) vertices.add(new Vertex(position, color, light));
            position = null;
            color = -1;
            light = 0;
        }
    }
}
