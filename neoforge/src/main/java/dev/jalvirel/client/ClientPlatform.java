/*
 * Sends a custom payload from the client to the server through NeoForge's client packet
 * distributor; the class holds no state and cannot be instantiated.
 */
package dev.jalvirel.client;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** Loader-specific client-only services. */
public final class ClientPlatform {

    private ClientPlatform() {}

    public static void sendToServer(CustomPacketPayload payload) {
        ClientPacketDistributor.sendToServer(payload);
    }
}
