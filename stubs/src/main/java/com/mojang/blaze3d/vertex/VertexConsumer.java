// Stand-in for Minecraft's VertexConsumer (host not available here): only what jalvirel calls.
package com.mojang.blaze3d.vertex;

/** Takes one vertex at a time: addVertex starts it, the setters fill its attributes. */
public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);
    VertexConsumer setColor(int argb);
    VertexConsumer setUv(float u, float v);
    VertexConsumer setOverlay(int overlay);
    VertexConsumer setLight(int packedLight);
    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
