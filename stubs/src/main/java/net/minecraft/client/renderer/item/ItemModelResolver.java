// Stand-in for Minecraft's ItemModelResolver (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    /** There are no item models here: the state keeps the stack itself. */
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) { state.stack = stack; }
}
