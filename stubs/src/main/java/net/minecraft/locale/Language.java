// Stand-in for Minecraft's Language (host not available here): en_us text from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.ClassPathResources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Map<String, String> entries;

    private Language() {}

    /** The text for key, or the key itself when no file names it. */
    public static synchronized String getOrDefault(String key) {
        if (entries == null) entries = load();
        return entries.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        for (String path : ClassPathResources.list("assets")) {
            if (!path.matches("assets/[^/]+/lang/en_us\\.json")) continue;
            try (Reader reader = new InputStreamReader(ClassPathResources.open(path), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) out.put(e.getKey(), e.getValue().getAsString());
            } catch (IOException e) {
                throw new IllegalStateException("Could not load " + path, e);
            }
        }
        return out;
    }
}
