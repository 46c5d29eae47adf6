package dev.jalvirel.client;

import dev.jalvirel.forge.ForgeNetworking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Loader-specific client-only services. */
public final class ClientPlatform {

    private ClientPlatform() {}

    /**
     * Sends a custom payload from the client to the server through the Forge channel.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        ForgeNetworking.sendToServer(payload);
    }
}
