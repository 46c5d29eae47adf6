/*
 * Client-only entry point. It registers the signboard entity renderer on the mod bus. When
 * `AutoTest.ENABLED` is set, it also ticks the test driver on the game event bus after every
 * client tick.
 */
package dev.jalvirel.neoforge;

import dev.jalvirel.client.AutoTest;
import dev.jalvirel.client.render.SignboardRenderer;
import dev.jalvirel.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "jalvirel", dist = Dist.CLIENT)
public class JalvirelNeoForgeClient {

    public JalvirelNeoForgeClient(IEventBus modBus) {
        modBus.addListener(JalvirelNeoForgeClient::registerRenderers);
        // The test driver is only ticked when test mode is enabled.
        if (AutoTest.ENABLED) NeoForge.EVENT_BUS.addListener(JalvirelNeoForgeClient::onClientTick);
    }

    /**
     * Listens to the Post phase, so `AutoTest` runs after the rest of the client tick has
     * finished.
     */
    private static void onClientTick(ClientTickEvent.Post event) {
        AutoTest.tick();
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer constructor serves as the factory, and the event calls it with the renderer
        // context.
        event.registerEntityRenderer(ModEntities.SIGNBOARD, SignboardRenderer::new);
    }
}
