/*
 * Fabric common entry point that runs the shared init and then fills the vanilla registries by
 * handing a registering callback to each shared registry class, which calls it once per id and
 * value it owns. It then adds the mod's items to the functional blocks creative tab and wires
 * networking: a codec for each payload direction, plus a server receiver for sign updates.
 */
package dev.jalvirel.fabric;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityDataRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;

public class JalvirelFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Jalvirel.init();

        // Each lambda just forwards an id and object to Registry.register, so the shared classes
        // stay free of Fabric types.
        ModComponents.register((id, c) -> Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, c));
        ModEntities.registerSerializers(FabricEntityDataRegistry::register);
        ModEntities.register((id, t) -> Registry.register(BuiltInRegistries.ENTITY_TYPE, id, t));
        ModItems.register((id, item) -> Registry.register(BuiltInRegistries.ITEM, id, item));

        // When that tab builds its contents, every item ModItems yields is appended through
        // output::accept.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(output -> ModItems.forEachInTab(output::accept));

        // Payload types for both directions are registered in common init.
        PayloadTypeRegistry.clientboundPlay().register(ModNetworking.OpenEditorPayload.TYPE, ModNetworking.OpenEditorPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ModNetworking.UpdateSignPayload.TYPE, ModNetworking.UpdateSignPayload.CODEC);
        // The decoded payload is passed on together with the player who sent it, taken from the
        // networking context.
        ServerPlayNetworking.registerGlobalReceiver(ModNetworking.UpdateSignPayload.TYPE, (payload, ctx) ->
                ModNetworking.handleUpdate(ctx.player(), payload));
    }
}
