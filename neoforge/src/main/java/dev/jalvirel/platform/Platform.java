package dev.jalvirel.platform;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Loader-neutral access to the few network primitives shared code needs.
 */
public final class Platform {

    private Platform() {}

    /**
     * The payload type must be registered for play-to-client delivery.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
