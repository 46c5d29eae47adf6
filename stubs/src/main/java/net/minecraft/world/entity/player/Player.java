// Stand-in for Minecraft's Player (host not available here): only what jalvirel calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    public static final EntityType<Player> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace("player"),
            EntityType.Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player"))));
    /** Entity interaction range in blocks. */
    public static final double ENTITY_INTERACTION_RANGE = 3.0;
    /**
     * Fixed here, while Minecraft's eye height depends on pose, such as crouching.
     */
    private static final double EYE_HEIGHT = 1.62;

    private final Inventory inventory = new Inventory();
    private GameType gameType = GameType.SURVIVAL;
    private boolean shiftKeyDown;

    protected Player(Level level) { super(TYPE, level); }

    public Inventory getInventory() { return inventory; }
    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand always gives an empty stack here, unlike Minecraft's off-hand slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.getSelectedSlot()) : ItemStack.EMPTY;
    }
    public GameType gameMode() { return gameType; }
    public void setGameMode(GameType type) { gameType = type; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSecondaryUseActive() { return shiftKeyDown; }
    public boolean mayBuild() { return gameType == GameType.SURVIVAL || gameType == GameType.CREATIVE; }
    /**
     * Ignores position, face and stack here, so Minecraft's adventure-mode placement rules never
     * apply.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return mayBuild(); }
    public boolean hasInfiniteMaterials() { return gameType == GameType.CREATIVE; }
    public Vec3 getEyePosition() { return position().add(0, EYE_HEIGHT, 0); }
    public boolean isWithinEntityInteractionRange(Entity entity, double buffer) {
        double range = ENTITY_INTERACTION_RANGE + buffer;
        return entity.getBoundingBox().distanceToSqr(getEyePosition()) < range * range;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder entityData) {}
    @Override protected void addAdditionalSaveData(ValueOutput output) {}
    @Override protected void readAdditionalSaveData(ValueInput input) {}
}
