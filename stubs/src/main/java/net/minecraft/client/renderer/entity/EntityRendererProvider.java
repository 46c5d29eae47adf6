// Stand-in for Minecraft's EntityRendererProvider (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /** What renderers are built with. */
    final class Context {
        private final ItemModelResolver itemModelResolver;
        private final Font font;

        public Context(ItemModelResolver itemModelResolver, Font font) { this.itemModelResolver = itemModelResolver; this.font = font; }

        public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
        public Font getFont() { return font; }
    }
}
