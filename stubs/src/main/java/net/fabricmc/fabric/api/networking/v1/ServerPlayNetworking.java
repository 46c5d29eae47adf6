// Stand-in for Fabric API's ServerPlayNetworking (host not available here): only what jalvirel calls.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        net.minecraft.network.Connection.registerHandler(false, type, (payload, player) -> handler.receive(payload, new Context((ServerPlayer) player)));
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) { player.connection.send(payload); }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Carries only the player, while Fabric's Context also gives the server and a response sender.
     */
    public record Context(ServerPlayer player) {}
}
