package dev.jalvirel.network;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.platform.Platform;
import dev.jalvirel.sign.SignContent;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Both directions of the editor protocol.
 */
public final class ModNetworking {

    /** Server → client: ask a client to open the editor for an entity. */
    public record OpenEditorPayload(int entityId) implements CustomPacketPayload {
        public static final Type<OpenEditorPayload> TYPE = new Type<>(Jalvirel.id("open_editor"));
        public static final StreamCodec<ByteBuf, OpenEditorPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, OpenEditorPayload::entityId, OpenEditorPayload::new);

        @Override public Type<OpenEditorPayload> type() { return TYPE; }
    }

    /** Client → server: the whole edited content; the server does all validation. */
    public record UpdateSignPayload(int entityId, SignContent content) implements CustomPacketPayload {
        public static final Type<UpdateSignPayload> TYPE = new Type<>(Jalvirel.id("update_sign"));
        public static final StreamCodec<ByteBuf, UpdateSignPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, UpdateSignPayload::entityId,
                SignContent.STREAM_CODEC, UpdateSignPayload::content,
                UpdateSignPayload::new);

        @Override public Type<UpdateSignPayload> type() { return TYPE; }
    }

    /**
     * Extra reach allowed beyond normal interaction range, since the player may move between
     * opening the editor and saving.
     */
    private static final double EDIT_REACH_BUFFER = 3.0D;

    private ModNetworking() {}

    public static void openEditor(ServerPlayer player, SignboardEntity sign) {
        // Sends only the entity id; the client looks the board up itself.
        Platform.sendToPlayer(player, new OpenEditorPayload(sign.getId()));
    }

    /**
     * Authoritative edit handling: the target signboard is re-resolved from the world,
     * permissions are re-checked against the player's live state, and the incoming content is
     * sanitised before it touches the entity.
     */
    public static void handleUpdate(ServerPlayer player, UpdateSignPayload payload) {
        // The id is resolved in the sender's own level. Unknown ids and non-signboard entities are
        // dropped silently.
        Entity entity = player.level().getEntity(payload.entityId());
        if (!(entity instanceof SignboardEntity sign) || !canEdit(player, sign)) return;

        // Content is sanitised before it is stored, never stored raw.
        sign.setContent(payload.content().sanitize());
        sign.gameEvent(GameEvent.BLOCK_CHANGE, player);
    }

    /**
     * All four conditions must hold. A removed board is refused before any player checks run.
     */
    public static boolean canEdit(ServerPlayer player, SignboardEntity sign) {
        return !sign.isRemoved()
                && player.mayBuild()
                && player.isWithinEntityInteractionRange(sign, EDIT_REACH_BUFFER)
                && player.level().mayInteract(player, sign.getPos());
    }
}
