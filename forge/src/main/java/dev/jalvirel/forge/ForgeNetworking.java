/*
 * Builds one Forge payload channel and sends over it: the server tells a client to open the editor
 * for an entity id, and the client sends sign updates back, which ModNetworking.handleUpdate
 * applies with the sending player.
 */
package dev.jalvirel.forge;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.client.JalvirelClient;
import dev.jalvirel.network.ModNetworking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

public final class ForgeNetworking {
    /**
     * Null until init runs, so both send methods need init to have been called first.
     */
    private static Channel<CustomPacketPayload> channel;

    private ForgeNetworking() {}

    public static void init() {
        // Protocol version 1; each payload is tied to its direction, so the open-editor handler
        // runs on receiving clients and the update handler on the server.
        channel = ChannelBuilder.named(Jalvirel.id("main"))
                .networkProtocolVersion(1)
                .payloadChannel()
                .play()
                .clientbound()
                .addMain(
                        ModNetworking.OpenEditorPayload.TYPE,
                        ModNetworking.OpenEditorPayload.CODEC.cast(),
                        (payload, context) -> JalvirelClient.openEditor(payload.entityId()))
                .serverbound()
                .addMain(
                        ModNetworking.UpdateSignPayload.TYPE,
                        ModNetworking.UpdateSignPayload.CODEC.cast(),
                        (payload, context) -> ModNetworking.handleUpdate(context.getSender(), payload))
                .build();
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        channel.send(payload, PacketDistributor.PLAYER.with(player));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        channel.send(payload, PacketDistributor.SERVER.noArg());
    }
}
