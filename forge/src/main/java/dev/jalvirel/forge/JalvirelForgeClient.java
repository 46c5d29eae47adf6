/*
 * Registers the signboard entity renderer on the client and, when AutoTest is enabled, runs
 * AutoTest after every client tick.
 */
package dev.jalvirel.forge;

import dev.jalvirel.client.AutoTest;
import dev.jalvirel.client.render.SignboardRenderer;
import dev.jalvirel.registry.ModEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

final class JalvirelForgeClient {
    private JalvirelForgeClient() {}

    static void init(FMLJavaModLoadingContext context) {
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(event ->
                event.registerEntityRenderer(ModEntities.SIGNBOARD, SignboardRenderer::new));

        // Read once at setup; with it off no tick listener is added at all.
        if (AutoTest.ENABLED) {
            TickEvent.ClientTickEvent.Post.BUS.addListener(event -> AutoTest.tick());
        }
    }
}
