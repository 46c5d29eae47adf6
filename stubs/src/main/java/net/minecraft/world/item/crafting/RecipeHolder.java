// Stand-in for Minecraft's RecipeHolder (host not available here): only what jalvirel calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T>(ResourceKey<Recipe<?>> id, Recipe<T> value) {}
