package dev.jalvirel.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Loader-specific client-only services. */
public final class ClientPlatform {

    private ClientPlatform() {}

    /**
     * Sends a custom payload from the client to the server through Fabric's client networking.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        ClientPlayNetworking.send(payload);
    }
}
