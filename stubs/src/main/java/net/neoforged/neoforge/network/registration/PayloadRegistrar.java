// Stand-in for NeoForge's PayloadRegistrar (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Connection;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Registers each payload's codec and handler for one direction. */
public record PayloadRegistrar(String version) {
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return play(true, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return play(false, type, codec, handler);
    }

    /**
     * This stub never reads the registrar's version, while NeoForge uses it to check that both
     * sides' payload channels match.
     */
    private <T extends CustomPacketPayload> PayloadRegistrar play(boolean toClient, CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        Connection.registerCodec(toClient, type, codec);
        Connection.registerHandler(toClient, type, (payload, player) -> handler.handle(payload, () -> player));
        return this;
    }
}
