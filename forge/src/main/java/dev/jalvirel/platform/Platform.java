package dev.jalvirel.platform;

import dev.jalvirel.forge.ForgeNetworking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Loader-neutral access to the few network primitives shared code needs.
 */
public final class Platform {

    private Platform() {}

    /**
     * The payload type must be registered for play-to-client delivery.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ForgeNetworking.sendToPlayer(player, payload);
    }
}
