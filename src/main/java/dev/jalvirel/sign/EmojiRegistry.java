/*
 * Keeps the emoji list in two static views, a lookup by id and the entries in file order. Both
 * stay empty until load runs. load parses the bundled JSON into a fresh map and only then replaces
 * both views; get and all just read them.
 */
package dev.jalvirel.sign;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.jalvirel.Jalvirel;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The emoji list read from the bundled {@code jalvirel_emoji.json}.
 */
public final class EmojiRegistry {
    private static final String RESOURCE = "/jalvirel_emoji.json";

    public record Emoji(String id, String character, String name, String category) {}

    private static Map<String, Emoji> byId = Map.of();
    private static List<Emoji> all = List.of();

    private EmojiRegistry() {}

    public static void load() {
        // LinkedHashMap keeps file order; a repeated id replaces the earlier entry's value but
        // keeps its first position.
        LinkedHashMap<String, Emoji> loaded = new LinkedHashMap<>();
        try (InputStream stream = EmojiRegistry.class.getResourceAsStream(RESOURCE)) {
            if (stream == null) {
                Jalvirel.LOGGER.warn("No emoji list found at {}", RESOURCE);
            } else {
                // Expects a top-level object whose "emoji" array holds objects with string fields
                // id, char, name and category; a missing field or malformed JSON throws and is
                // caught below.
                JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement element : root.getAsJsonArray("emoji")) {
                    JsonObject entry = element.getAsJsonObject();
                    Emoji emoji = new Emoji(
                            entry.get("id").getAsString(),
                            entry.get("char").getAsString(),
                            entry.get("name").getAsString(),
                            entry.get("category").getAsString());
                    loaded.put(emoji.id(), emoji);
                }
            }
        } catch (Exception e) {
            Jalvirel.LOGGER.error("Could not read the emoji list", e);
        }
        // Reached on success and failure alike: a missing resource leaves both views empty, and an
        // error keeps whatever entries were added before it.
        byId = Collections.unmodifiableMap(loaded);
        all = List.copyOf(loaded.values());
    }

    public static Optional<Emoji> get(String id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** The whole list in file order. */
    public static List<Emoji> all() {
        return all;
    }
}
