// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/** Posted once per tab while it is built; what is accepted is appended to the tab. */
public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tab;
    private final CreativeModeTab.Output output;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab, CreativeModeTab.Output output) { this.tab = tab; this.output = output; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }
    @Override public void accept(ItemStack stack) { output.accept(stack); }
}
