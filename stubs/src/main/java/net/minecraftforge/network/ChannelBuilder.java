// Stand-in for Forge's ChannelBuilder (host not available here): only what jalvirel calls.
package net.minecraftforge.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Connection;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.BiConsumer;

/** Builds one payload channel: each addMain registers a payload's codec and handler for the direction chosen last. */
public final class ChannelBuilder {
    private boolean toClient;

    private ChannelBuilder() {}

    public static ChannelBuilder named(Identifier name) { return new ChannelBuilder(); }
    public ChannelBuilder networkProtocolVersion(int version) { return this; }
    public ChannelBuilder payloadChannel() { return this; }
    public ChannelBuilder play() { return this; }
    public ChannelBuilder clientbound() { toClient = true; return this; }
    public ChannelBuilder serverbound() { toClient = false; return this; }

    public <T extends CustomPacketPayload> ChannelBuilder addMain(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, BiConsumer<T, Context> handler) {
        Connection.registerCodec(toClient, type, codec);
        Connection.registerHandler(toClient, type, (payload, player) -> handler.accept(payload, new Context(player instanceof ServerPlayer sender ? sender : null)));
        return this;
    }

    public Channel<CustomPacketPayload> build() { return new Channel<>(); }

    /** The sending player, for payloads the server receives. */
    public record Context(ServerPlayer getSender) {}
}
