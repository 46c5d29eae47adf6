// Stand-in for Forge's BuildCreativeModeTabContentsEvent (host not available here): only what jalvirel calls.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Posted once per tab while it is built; what is accepted is appended to the tab. */
public record BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> getTabKey, CreativeModeTab.Output output) implements CreativeModeTab.Output {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();

    @Override public void accept(ItemStack stack) { output.accept(stack); }
}
