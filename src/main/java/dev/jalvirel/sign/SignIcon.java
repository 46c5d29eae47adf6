package dev.jalvirel.sign;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * What a sign displays as its picture: nothing, an item, or an emoji.
 *
 * <p>An emoji icon stores an id into the {@link EmojiRegistry} rather than the glyph itself.
 */
public record SignIcon(Kind kind, String id) {
    public enum Kind {
        NONE,
        ITEM,
        EMOJI
    }

    public static final SignIcon NONE = new SignIcon(Kind.NONE, "");

    private static final int MAX_LENGTH = 128;

    /**
     * Stored as one prefixed string, e.g. item:minecraft:stone; the empty string and any unknown
     * prefix parse to NONE.
     */
    public static final Codec<SignIcon> CODEC =
            Codec.STRING.xmap(SignIcon::parse, SignIcon::serialize);

    /**
     * The full prefixed string is capped at MAX_LENGTH; longer strings fail to encode or decode.
     */
    public static final StreamCodec<ByteBuf, SignIcon> STREAM_CODEC =
            ByteBufCodecs.stringUtf8(MAX_LENGTH).map(SignIcon::parse, SignIcon::serialize);

    public static SignIcon item(Item item) {
        // Air becomes NONE, so it is never stored as an item icon.
        return item == Items.AIR ? NONE : new SignIcon(Kind.ITEM, BuiltInRegistries.ITEM.getKey(item).toString());
    }

    public static SignIcon emoji(String id) {
        return new SignIcon(Kind.EMOJI, id);
    }

    /** Parses the wire form: {@code item:<id>}, {@code emoji:<id>}, or anything else for none. */
    public static SignIcon parse(String raw) {
        if (raw.startsWith("item:")) {
            // The id after the prefix is kept unchecked and may be empty; resolveItem() and
            // sanitize() validate it.
            return new SignIcon(Kind.ITEM, raw.substring("item:".length()));
        }
        if (raw.startsWith("emoji:")) {
            return new SignIcon(Kind.EMOJI, raw.substring("emoji:".length()));
        }
        return NONE;
    }

    public String serialize() {
        return switch (kind) {
            case NONE -> "";
            case ITEM -> "item:" + id;
            case EMOJI -> "emoji:" + id;
        };
    }

    public boolean isNone() {
        return kind == Kind.NONE;
    }

    /** The item this icon displays, or empty if it shows no item. */
    public Optional<Item> resolveItem() {
        if (kind != Kind.ITEM) {
            return Optional.empty();
        }
        Identifier identifier = Identifier.tryParse(id);
        if (identifier == null) {
            return Optional.empty();
        }
        // An id naming no item, or naming air, yields empty.
        return BuiltInRegistries.ITEM.getOptional(identifier).filter(item -> item != Items.AIR);
    }

    /** Drops an item id that no longer resolves and an emoji id that is not in the registry. */
    public SignIcon sanitize() {
        return switch (kind) {
            case NONE -> NONE;
            // Re-keys through the registry, so a valid id returns in full form, e.g. stone becomes
            // minecraft:stone.
            case ITEM -> resolveItem().map(SignIcon::item).orElse(NONE);
            // Depends on EmojiRegistry.load() having run; before that every emoji id is dropped.
            case EMOJI -> EmojiRegistry.get(id).isPresent() ? this : NONE;
        };
    }
}
