// Stand-in for Minecraft's CreativeModeTab (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public final class CreativeModeTab {
    private final List<ItemStack> items = new ArrayList<>();

    /** The tab's contents, in the order they were added. */
    public List<ItemStack> getDisplayItems() { return items; }

    public interface Output {
        void accept(ItemStack stack);
        default void accept(Item item) { accept(new ItemStack(item)); }
    }
}
