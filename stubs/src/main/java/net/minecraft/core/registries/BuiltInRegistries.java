// Stand-in for Minecraft's BuiltInRegistries (host not available here): only what jalvirel calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

import java.util.List;

public final class BuiltInRegistries {
    /**
     * These are plain registries, so getKey and byId give null for unknown entries, whereas
     * Minecraft's item and block registries fall back to air.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZER = new Registry<>(Registries.ENTITY_DATA_SERIALIZER);
    public static final Registry<WorldPreset> WORLD_PRESET = new Registry<>(Registries.WORLD_PRESET);
    /** Every registry, in the order the loaders post their registration events. */
    public static final List<Registry<?>> ALL = List.of(BLOCK, DATA_COMPONENT_TYPE, ENTITY_DATA_SERIALIZER, ENTITY_TYPE, ITEM, WORLD_PRESET);

    private BuiltInRegistries() {}
}
