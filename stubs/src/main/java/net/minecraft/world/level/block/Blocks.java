// Stand-in for Minecraft's Blocks (host not available here): only what jalvirel calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The few vanilla blocks that jalvirel's auto-test builds with. */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE_BRICKS = register("stone_bricks");
    public static final Block SMOOTH_STONE = register("smooth_stone");

    private Blocks() {}

    private static Block register(String name) { return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block()); }
}
