// Stand-in for Minecraft's EntityRenderDispatcher (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import java.util.Map;

/** Sends every visible client entity with a renderer through extract and submit, relative to the camera. */
public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

    public EntityRenderDispatcher(Font font) { context = new EntityRendererProvider.Context(new ItemModelResolver(), font); }

    @SuppressWarnings("unchecked")
    public void render(ClientLevel level, Vec3 cameraPos, SubmitNodeCollector collector) {
        // Renderers are built once, on the first frame, from the providers registered by then,
        // whereas Minecraft rebuilds them on each resource reload.
        if (renderers == null) renderers = EntityRenderers.createEntityRenderers(context);
        CameraRenderState camera = new CameraRenderState();
        for (Entity entity : level.getAllEntities()) {
            var renderer = (EntityRenderer<Entity, EntityRenderState>) renderers.get(entity.getType());
            double distanceSq = entity.position().distanceToSqr(cameraPos);
            // There is no frustum test here, unlike Minecraft; only the distance check culls.
            if (renderer == null || entity.isRemoved() || !entity.shouldRenderAtSqrDistance(distanceSq)) continue;
            EntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(entity, state, 1f); // positions are not interpolated here
            PoseStack poseStack = new PoseStack();
            poseStack.translate((float) (state.x - cameraPos.x()), (float) (state.y - cameraPos.y()), (float) (state.z - cameraPos.z()));
            renderer.submit(state, poseStack, collector, camera);
        }
    }
}
