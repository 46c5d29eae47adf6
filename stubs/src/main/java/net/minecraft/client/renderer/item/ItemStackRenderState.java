// Stand-in for Minecraft's ItemStackRenderState (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

/** The item to draw, as the resolver left it; no model is baked here. */
public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;

    public boolean isEmpty() { return stack.isEmpty(); }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (!isEmpty()) collector.submitItem(poseStack, stack, light);
    }
}
