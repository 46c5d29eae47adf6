// Stand-in for Fabric API's PayloadTypeRegistry (host not available here): only what jalvirel calls.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Connection;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The codec of each payload type, per direction. */
public record PayloadTypeRegistry(boolean toClient) {
    public static PayloadTypeRegistry clientboundPlay() { return new PayloadTypeRegistry(true); }
    public static PayloadTypeRegistry serverboundPlay() { return new PayloadTypeRegistry(false); }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
        Connection.registerCodec(toClient, type, codec);
    }
}
