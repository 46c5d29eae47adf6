// Stand-in for Minecraft's Recipe (host not available here): only what jalvirel calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A loaded recipe: its type and what it makes. */
public record Recipe<T>(String type, ItemStack result) {}
