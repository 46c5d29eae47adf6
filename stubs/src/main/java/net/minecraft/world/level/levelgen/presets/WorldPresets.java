// Stand-in for Minecraft's WorldPresets (host not available here): only what jalvirel calls.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class WorldPresets {
    public static final ResourceKey<WorldPreset> FLAT = ResourceKey.create(Registries.WORLD_PRESET, Identifier.withDefaultNamespace("flat"));

    static {
        // Registered when this class loads, not from data as in Minecraft.
        Registry.register(BuiltInRegistries.WORLD_PRESET, FLAT.identifier(), new WorldPreset("flat"));
    }

    private WorldPresets() {}
}
