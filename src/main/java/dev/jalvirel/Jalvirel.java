package dev.jalvirel;

import dev.jalvirel.sign.EmojiRegistry;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common identity and loader handles shared with the client.
 */
public final class Jalvirel {

    /**
     * Namespace for every id made by id(), and the logger name.
     */
    public static final String MOD_ID = "jalvirel";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Jalvirel() {}

    /** Returns a resource id in this mod's namespace. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }


    /**
     * Common setup entry point; it loads the emoji registry.
     */
    public static void init() {
        EmojiRegistry.load();
    }

    /**
     * Callback that registers one value under an id.
     */
    @FunctionalInterface
    public interface Registrar<T> {
        void register(Identifier id, T value);
    }
}
