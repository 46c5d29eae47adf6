// Stand-in for Minecraft's Item (host not available here): only what jalvirel calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

import java.util.function.Consumer;

public class Item {
    private final ResourceKey<Item> id;

    public Item(Properties properties) {
        this.id = java.util.Objects.requireNonNull(properties.id, "Item id not set");
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {}
    public Component getName() { return Component.translatable("item." + id.identifier().getNamespace() + "." + id.identifier().getPath()); }
    @Override public String toString() { return id.identifier().toString(); }

    public static class Properties {
        private ResourceKey<Item> id;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
