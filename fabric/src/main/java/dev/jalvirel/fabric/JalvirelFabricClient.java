/*
 * Fabric client entry point that registers the signboard entity renderer and a receiver that opens
 * the editor for the entity id carried in an OpenEditorPayload.
 */
package dev.jalvirel.fabric;

import dev.jalvirel.client.AutoTest;
import dev.jalvirel.client.JalvirelClient;
import dev.jalvirel.client.render.SignboardRenderer;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class JalvirelFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRenderers.register(ModEntities.SIGNBOARD, SignboardRenderer::new);

        // Only the entity id from the payload is passed on.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenEditorPayload.TYPE, (payload, ctx) ->
                JalvirelClient.openEditor(payload.entityId()));

        // The flag is read once at client init, so the tick hook exists only if it was already set
        // then; each client tick end then calls AutoTest.tick().
        if (AutoTest.ENABLED) {
            ClientTickEvents.END_CLIENT_TICK.register(client -> AutoTest.tick());
        }
    }
}
