// Stand-in for the host's connection between the client and its integrated server (host not available here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Payloads travel as bytes encoded with the codec the loader registered for their direction; the
 * other side decodes them and runs the registered handler on its next tick.
 */
public final class Connection {
    private static final Map<String, StreamCodec<? super ByteBuf, ? extends CustomPacketPayload>> CODECS = new HashMap<>();
    private static final Map<String, BiConsumer<CustomPacketPayload, Player>> HANDLERS = new HashMap<>();

    private final Queue<Consumer<ClientGamePacketListener>> clientbound = new ArrayDeque<>();
    private final Queue<Runnable> serverbound = new ArrayDeque<>();
    private final ServerPlayer player;

    public Connection(ServerPlayer player) { this.player = player; }

    private static String key(boolean toClient, CustomPacketPayload.Type<?> type) { return (toClient ? "clientbound " : "serverbound ") + type.id(); }

    public static <T extends CustomPacketPayload> void registerCodec(boolean toClient, CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
        CODECS.put(key(toClient, type), codec);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerHandler(boolean toClient, CustomPacketPayload.Type<T> type, BiConsumer<T, Player> handler) {
        HANDLERS.put(key(toClient, type), (BiConsumer<CustomPacketPayload, Player>) handler);
    }

    public void send(CustomPacketPayload payload) { ByteBuf bytes = encode(true, payload); clientbound.add(l -> receive(true, payload.type(), bytes, l.player())); }
    public void sendToServer(CustomPacketPayload payload) { ByteBuf bytes = encode(false, payload); serverbound.add(() -> receive(false, payload.type(), bytes, player)); }
    public void sendToClient(Consumer<ClientGamePacketListener> packet) { clientbound.add(packet); }

    @SuppressWarnings("unchecked")
    private static ByteBuf encode(boolean toClient, CustomPacketPayload payload) {
        StreamCodec<ByteBuf, CustomPacketPayload> codec = (StreamCodec<ByteBuf, CustomPacketPayload>) CODECS.get(key(toClient, payload.type()));
        if (codec == null) throw new IllegalStateException("Unregistered payload " + key(toClient, payload.type()));
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(bytes, payload);
        return bytes;
    }

    private static void receive(boolean toClient, CustomPacketPayload.Type<?> type, ByteBuf bytes, Player receiver) {
        CustomPacketPayload payload = CODECS.get(key(toClient, type)).decode(bytes);
        BiConsumer<CustomPacketPayload, Player> handler = HANDLERS.get(key(toClient, type));
        if (handler != null) handler.accept(payload, receiver);
    }

    /**
     * Delivery happens only when this is called, and only for what was queued before it; anything
     * sent by those handlers waits for the next call, whereas Minecraft's connection delivers
     * packets as they arrive.
     */
    public void tickClient(ClientGamePacketListener listener) { for (int n = clientbound.size(); n > 0; n--) clientbound.poll().accept(listener); }
    public void tickServer() { for (int n = serverbound.size(); n > 0; n--) serverbound.poll().run(); }
}
