// Stand-in for Minecraft's EntityType (host not available here): only what jalvirel calls.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, ResourceKey<EntityType<?>> key, float width, float height) {
        this.factory = factory; this.key = key; this.width = width; this.height = height;
    }

    public T create(Level level) { return factory.create(this, level); }
    public float width() { return width; }
    public float height() { return height; }
    @Override public String toString() { return key.identifier().toString(); }

    /** Applies what an item stack carries to the entity it places: its custom name and components. */
    public static <E extends Entity> Consumer<E> createDefaultStackConfig(Level level, ItemStack stack, @Nullable Player player) {
        return entity -> entity.applyImplicitComponents(stack);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /** The stand-in tracks every entity of its one level and sends no movement, so range and interval change nothing. */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, key, width, height); }
    }
}
