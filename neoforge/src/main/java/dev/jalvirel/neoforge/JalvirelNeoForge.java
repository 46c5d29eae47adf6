/*
 * NeoForge entry point for the common side. The constructor runs the shared `Jalvirel.init()` and
 * then adds three mod-bus listeners. The registry listener feeds each shared `register` method
 * through `helper::register`. The payload listener wires the editor protocol in both directions.
 * The tab listener adds the signboard items to a vanilla creative tab.
 */
package dev.jalvirel.neoforge;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.client.JalvirelClient;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("jalvirel")
public class JalvirelNeoForge {

    public JalvirelNeoForge(IEventBus modBus) {
        Jalvirel.init();
        modBus.addListener(JalvirelNeoForge::register);
        modBus.addListener(JalvirelNeoForge::registerPayloads);
        modBus.addListener(JalvirelNeoForge::addToCreativeTab);
    }

    private static void register(RegisterEvent event) {
        // `RegisterEvent` fires once for each registry, and each `event.register` call runs its
        // lambda only when the key matches. Data components and entity serializers are listed
        // before entity types and items, but the order of these calls does not set the order of
        // the events.
        event.register(Registries.DATA_COMPONENT_TYPE, helper -> ModComponents.register(helper::register));
        event.register(NeoForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS,
                helper -> ModEntities.registerSerializers(helper::register));
        event.register(Registries.ENTITY_TYPE, helper -> ModEntities.register(helper::register));
        event.register(Registries.ITEM, helper -> ModItems.register(helper::register));
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides have to agree on the version string "1". The client handler opens the editor
        // for the entity id it receives. The server handler casts the sender to `ServerPlayer` and
        // passes the payload to `handleUpdate`.
        event.registrar("1")
                .playToClient(ModNetworking.OpenEditorPayload.TYPE, ModNetworking.OpenEditorPayload.CODEC,
                        (payload, ctx) -> JalvirelClient.openEditor(payload.entityId()))
                .playToServer(ModNetworking.UpdateSignPayload.TYPE, ModNetworking.UpdateSignPayload.CODEC,
                        (payload, ctx) -> ModNetworking.handleUpdate((ServerPlayer) ctx.player(), payload));
    }

    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only the functional blocks tab gets the signboards, one item for each size.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            ModItems.forEachInTab(event::accept);
        }
    }
}
