// Stand-in for Minecraft's WorldOpenFlows (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

import java.util.function.Function;

public record WorldOpenFlows(Minecraft minecraft) {
    /** Starts the integrated server on a new, empty level; nothing is saved to disk. */
    public void createFreshLevel(String levelId, LevelSettings settings, WorldOptions options,
                                 Function<RegistryAccess, WorldPreset.WorldDimensions> dimensions, Screen parent) {
        dimensions.apply(new RegistryAccess());
        minecraft.startIntegratedServer(settings);
    }
}
