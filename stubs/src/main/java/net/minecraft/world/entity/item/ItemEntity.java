// Stand-in for Minecraft's ItemEntity (host not available here): only what jalvirel calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** A dropped item stack lying in the world. */
public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace("item"),
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item"))));

    /**
     * A plain field here, where Minecraft keeps the stack in synced entity data; nothing is saved
     * or loaded, unlike Minecraft.
     */
    private ItemStack stack = ItemStack.EMPTY;

    public ItemEntity(EntityType<ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(TYPE, level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public ItemStack getItem() { return stack; }

    @Override protected void defineSynchedData(SynchedEntityData.Builder entityData) {}
    @Override protected void addAdditionalSaveData(ValueOutput output) {}
    @Override protected void readAdditionalSaveData(ValueInput input) {}
}
