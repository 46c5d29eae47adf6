// Stand-in for Minecraft's RecipeManager (host not available here): only what jalvirel calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClassPathResources;
import net.minecraft.world.item.ItemStack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.LoggerFactory;

/** Loads data/<namespace>/recipe/*.json from the class path; a recipe whose result is no registered item is skipped. */
public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new HashMap<>();

    /**
     * Unlike Minecraft's, which is filled from data packs on each resource reload, this stub reads
     * the class path once here and keeps only each recipe's type and result.
     */
    public RecipeManager() {
        for (String path : ClassPathResources.list("data")) {
            String[] parts = path.split("/");
            // Only data/<namespace>/recipe/<name>.json is read, so a recipe in a subfolder, which
            // Minecraft loads with the subfolder in its id, is skipped.
            if (parts.length != 4 || !parts[2].equals("recipe") || !parts[3].endsWith(".json")) continue;
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5)));
            try (Reader reader = new InputStreamReader(ClassPathResources.open(path), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject result = json.getAsJsonObject("result");
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(result.get("id").getAsString())).orElseThrow(),
                        result.has("count") ? result.get("count").getAsInt() : 1);
                recipes.put(key, new RecipeHolder<>(key, new Recipe<>(json.get("type").getAsString(), stack)));
            } catch (IOException | RuntimeException e) {
                LoggerFactory.getLogger(RecipeManager.class).error("Skipping recipe {}", path, e);
            }
        }
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }
}
