// Stand-in for Fabric API's ClientPlayNetworking (host not available here): only what jalvirel calls.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Connection.registerHandler(true, type, (payload, player) -> handler.receive(payload, new Context(Minecraft.getInstance())));
    }

    public static void send(CustomPacketPayload payload) { Minecraft.getInstance().getConnection().sendToServer(payload); }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Carries only the client, while Fabric's Context also gives the player and a response sender.
     */
    public record Context(Minecraft client) {}
}
