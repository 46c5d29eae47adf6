// Stand-in for Minecraft's Items (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The few vanilla items that jalvirel, its recipes and its auto-test name. */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item CHEST = register("chest");
    public static final Item DIAMOND = register("diamond");
    public static final Item STONE_BRICKS = register("stone_bricks");
    public static final Item SMOOTH_STONE = register("smooth_stone");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item STICK = register("stick");

    private Items() {}

    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
