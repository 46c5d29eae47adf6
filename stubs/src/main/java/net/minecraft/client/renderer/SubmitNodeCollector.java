// Stand-in for Minecraft's SubmitNodeCollector (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Records what a frame submits, in submit order, with positions already through the pose; nothing is rasterized. */
public class SubmitNodeCollector {
    /** Position and normal are transformed by the pose given to addVertex / setNormal; colour is ARGB. */
    public record Vertex(Vector3f position, int color, float u, float v, int overlay, int light, Vector3f normal) {}
    public record Geometry(RenderType renderType, List<Vertex> vertices) {}
    /** origin = (x, y, 0) through the pose; pose = a copy of the matrix the text was submitted with. */
    public record Text(String text, Vector3f origin, int color, int backgroundColor, int outlineColor, int light, Matrix4f pose) {}
    /** centre = the pose's origin, where the item model is centred. */
    public record Item(ItemStack stack, ItemDisplayContext displayContext, Vector3f centre, int light, int outlineColor, Matrix4f pose) {}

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
        Matrix4f pose = new Matrix4f(poseStack.last().pose());
        texts.add(new Text(plain.toString(), pose.transformPosition(x, y, 0, new Vector3f()), color, backgroundColor, outlineColor, light, pose));
    }

    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext context, int light, int outlineColor) {
        Matrix4f pose = new Matrix4f(poseStack.last().pose());
        items.add(new Item(stack, context, pose.transformPosition(0, 0, 0, new Vector3f()), light, outlineColor, pose));
    }

    /** Builds each vertex from addVertex and the setters after it; the next addVertex or flush closes it. */
    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();
        private Vector3f position, normal;
        private int color, overlay, light;
        private float u, v;

        @Override public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            flush();
            position = pose.pose().transformPosition(x, y, z, new Vector3f());
            return this;
        }
        @Override public VertexConsumer setColor(int argb) { color = argb; return this; }
        @Override public VertexConsumer setUv(float u, float v) { this.u = u; this.v = v; return this; }
        @Override public VertexConsumer setOverlay(int overlay) { this.overlay = overlay; return this; }
        @Override public VertexConsumer setLight(int packedLight) { light = packedLight; return this; }
        @Override public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            normal = pose.normal().transform(x, y, z, new Vector3f()).normalize();
            return this;
        }

        void flush() {
            if (position != null) vertices.add(new Vertex(position, color, u, v, overlay, light, normal == null ? new Vector3f() : normal));
            position = normal = null;
            color = -1;
            overlay = light = 0;
            u = v = 0;
        }
    }
}
