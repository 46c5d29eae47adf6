// Stand-in for Minecraft's ItemModelResolver (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.stack = stack.isEmpty() ? ItemStack.EMPTY : stack;
        state.displayContext = context;
    }
}
