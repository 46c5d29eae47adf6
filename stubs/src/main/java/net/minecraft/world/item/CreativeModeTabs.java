// Stand-in for Minecraft's CreativeModeTabs (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CreativeModeTabs {
    public static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("functional_blocks"));
    /** Built by the loader launcher once the mods have registered their items. */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

    private CreativeModeTabs() {}

    /** Fills each tab with its vanilla items, then lets the loader's listeners add to it. */
    public static void build(java.util.function.BiConsumer<ResourceKey<CreativeModeTab>, CreativeModeTab.Output> listeners) {
        CreativeModeTab tab = new CreativeModeTab();
        tab.getDisplayItems().add(new ItemStack(Items.CHEST));
        listeners.accept(FUNCTIONAL_BLOCKS, tab.getDisplayItems()::add);
        TABS.put(FUNCTIONAL_BLOCKS, tab);
    }
}
