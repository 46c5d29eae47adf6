/*
 * Represents a signboard hanging from a block. Its size, up direction and content are synchronised
 * entity data, and its bounding box is derived from facing, up and size, then recomputed whenever
 * size or up change. Right-clicking on the server either opens the editor or sets the sign's icon
 * from the held item. The content converts to and from an item data component for drops, pick
 * results and placement. On load, the synced data is restored before setDirection(), so the
 * rotation and box are built from the saved values.
 */
package dev.jalvirel.entity;

import dev.jalvirel.item.SignboardItem;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignIcon;
import dev.jalvirel.sign.SignSize;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** A signboard hanging on a block face, attached like an item frame. */
public class SignboardEntity extends HangingEntity {

    /**
     * Holds the SignSize ordinal.
     */
    private static final EntityDataAccessor<Integer> DATA_SIZE =
            SynchedEntityData.defineId(SignboardEntity.class, EntityDataSerializers.INT);
    /**
     * Holds the 2D data value of a horizontal direction; it is used only when the sign faces up or
     * down.
     */
    private static final EntityDataAccessor<Integer> DATA_UP =
            SynchedEntityData.defineId(SignboardEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<SignContent> DATA_CONTENT =
            SynchedEntityData.defineId(SignboardEntity.class, ModEntities.CONTENT_SERIALIZER);

    /** Thickness of the sign slab. */
    public static final double DEPTH = 0.0625;
    /** Offset from the hanging block to the slab centre (block half-extent minus half the depth). */
    private static final double SHIFT_TO_WALL = 0.5 - DEPTH / 2;

    public SignboardEntity(EntityType<? extends SignboardEntity> type, Level level) {
        super(type, level);
    }

    public SignboardEntity(Level level, BlockPos pos, Direction facing, Direction up, SignSize size) {
        super(ModEntities.SIGNBOARD, level, pos);
        this.entityData.set(DATA_SIZE, size.ordinal());
        // A vertical up is replaced by NORTH. Size and up are set before setDirection(), which
        // reads them for yaw and the bounding box.
        this.entityData.set(DATA_UP, up.getAxis().isHorizontal() ? up.get2DDataValue() : Direction.NORTH.get2DDataValue());
        setDirection(facing);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        entityData.define(DATA_SIZE, SignSize.S1X1.ordinal());
        entityData.define(DATA_UP, Direction.NORTH.get2DDataValue());
        entityData.define(DATA_CONTENT, SignContent.DEFAULT);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // The bounding box depends on size and up; recompute when either changes.
        if (DATA_SIZE.equals(accessor) || DATA_UP.equals(accessor)) {
            this.recalculateBoundingBox();
        }
    }

    public SignSize getSignSize() {
        // Converts the stored ordinal back to a SignSize.
        return SignSize.byOrdinal(this.entityData.get(DATA_SIZE));
    }

    public SignContent getContent() {
        return this.entityData.get(DATA_CONTENT);
    }

    public void setContent(SignContent content) {
        this.entityData.set(DATA_CONTENT, content);
    }

    /** The sign's screen up direction; horizontal signs are always world-upright. */
    public Direction getUp() {
        return getDirection().getAxis().isHorizontal() ? Direction.UP : Direction.from2DDataValue(this.entityData.get(DATA_UP));
    }

    /** The sign's screen right direction, as seen by a viewer reading it facing its front. */
    public Direction getRight() {
        return rightOf(getDirection(), getUp());
    }

    /**
     * For wall signs, right is the counter-clockwise neighbour of facing: facing NORTH gives WEST.
     * For floor and ceiling signs it follows up instead: with up NORTH, UP gives EAST and DOWN
     * gives WEST.
     */
    public static Direction rightOf(Direction facing, Direction up) {
        return switch (facing) {
            case UP -> up.getClockWise();
            case DOWN -> up.getCounterClockWise();
            default -> facing.getCounterClockWise();
        };
    }

    /**
     * Wall signs get zero pitch and yaw of 90 degrees per 2D step. Vertical signs get pitch -90
     * for UP and 90 for DOWN, with yaw taken from up. The previous rotations are copied so
     * interpolation starts at the new rotation.
     */
    protected void setDirection(Direction direction) {
        Objects.requireNonNull(direction);
        setDirectionRaw(direction);
        if (direction.getAxis().isHorizontal()) {
            this.setXRot(0.0F);
            this.setYRot(direction.get2DDataValue() * 90);
        } else {
            this.setXRot(-90 * direction.getAxisDirection().getStep());
            // Yaw follows the direction of the sign's top edge.
            this.setYRot(getUp().get2DDataValue() * 90);
        }
        this.xRotO = this.getXRot();
        this.yRotO = this.getYRot();
        this.recalculateBoundingBox();
    }

    protected AABB calculateBoundingBox(BlockPos pos, Direction direction) {
        SignSize size = getSignSize();
        // Reads up from the synced data for the given direction, since that direction may differ
        // from the entity's current one.
        Direction up = direction.getAxis().isHorizontal() ? Direction.UP
                : Direction.from2DDataValue(this.entityData.get(DATA_UP));
        Direction right = rightOf(direction, up);

        // Move from the block centre towards the wall to the slab's middle, then shift
        // even-sized boards by half a block so they centre on a block edge.
        Vec3 center = Vec3.atCenterOf(pos)
                .relative(direction, -SHIFT_TO_WALL)
                .relative(right, evenOffset(size.width))
                .relative(up, evenOffset(size.height));

        // Indexed by axis ordinal (X, Y, Z). Facing, right and up lie on three different axes, so
        // each extent is set exactly once.
        double[] extents = new double[3];
        extents[direction.getAxis().ordinal()] = DEPTH;
        extents[right.getAxis().ordinal()] = size.width;
        extents[up.getAxis().ordinal()] = size.height;
        return AABB.ofSize(center, extents[0], extents[1], extents[2]);
    }

    private static double evenOffset(int blocks) {
        // Even sizes get a half-block shift; odd sizes stay centred on the block.
        return blocks % 2 == 0 ? 0.5 : 0.0;
    }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Off-hand use and players who may not build are passed on.
        if (hand != InteractionHand.MAIN_HAND || !player.mayBuild()) {
            return InteractionResult.PASS;
        }
        ItemStack held = player.getItemInHand(hand);
        // An empty hand, sneaking, a signboard item or the current icon item opens the editor;
        // any other held item becomes the sign's icon.
        boolean editing = held.isEmpty()
                || player.isSecondaryUseActive()
                || held.getItem() instanceof SignboardItem
                || getContent().icon().resolveItem()
                        .filter(item -> item == held.getItem())
                        .isPresent();
        // Only the server acts. The client still returns SUCCESS so the interaction is consumed on
        // both sides.
        if (player instanceof ServerPlayer serverPlayer) {
            if (editing) {
                ModNetworking.openEditor(serverPlayer, this);
            } else {
                // Replaces only the icon and keeps the rest of the content.
                setContent(getContent().withIcon(SignIcon.item(held.getItem())));
                this.playSound(SoundEvents.ITEM_FRAME_ADD_ITEM, 1.0F, 1.0F);
                this.gameEvent(GameEvent.BLOCK_CHANGE, player);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public ItemStack toItemStack() {
        ItemStack stack = new ItemStack(ModItems.forSize(getSignSize()));
        // A default sign gives a plain item with no content component.
        if (!getContent().equals(SignContent.DEFAULT)) {
            stack.set(ModComponents.CONTENT, getContent());
        }
        // Copies the entity's custom name onto the item.
        stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        return stack;
    }

    public void dropItem(ServerLevel level, @Nullable Entity causedBy) {
        this.playSound(SoundEvents.ITEM_FRAME_BREAK, 1.0F, 1.0F);
        this.gameEvent(GameEvent.BLOCK_CHANGE, causedBy);
        // The sound and game event always occur. The item spawns only when entity drops are
        // enabled and the breaker is not a player with infinite materials.
        boolean drops = level.getGameRules().get(GameRules.ENTITY_DROPS);
        if (drops && (!(causedBy instanceof Player player) || !player.hasInfiniteMaterials())) {
            this.spawnAtLocation(level, toItemStack());
        }
    }

    public ItemStack getPickResult() {
        return toItemStack();
    }

    public void playPlacementSound() {
        this.playSound(SoundEvents.ITEM_FRAME_PLACE, 1.0F, 1.0F);
    }

    // The sign content is exposed and accepted as a data component.

    @Override
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        if (type == ModComponents.CONTENT) {
            // Exposes the current content under the content component type.
            return castComponentValue(type, getContent());
        }
        return super.get(type);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        applyImplicitComponentIfPresent(components, ModComponents.CONTENT);
        super.applyImplicitComponents(components);
    }

    @Override
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        if (type == ModComponents.CONTENT) {
            // Sanitizes incoming content before storing it.
            setContent(castComponentValue(ModComponents.CONTENT, value).sanitize());
            return true;
        }
        return super.applyImplicitComponent(type, value);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // The up value is stored as a single byte of its 2D data value.
        output.store("facing", Direction.LEGACY_ID_CODEC, getDirection());
        output.store("size", SignSize.CODEC, getSignSize());
        output.putByte("up", (byte) this.entityData.get(DATA_UP).intValue());
        output.store("content", SignContent.CODEC, getContent());
        super.addAdditionalSaveData(output);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Restores size, up and content before setDirection() so the rotation and box use the
        // loaded values. Missing entries default to S1X1, NORTH, the default content and SOUTH.
        this.entityData.set(DATA_SIZE, input.read("size", SignSize.CODEC).orElse(SignSize.S1X1).ordinal());
        this.entityData.set(DATA_UP, (int) input.getByteOr("up", (byte) Direction.NORTH.get2DDataValue()));
        setContent(input.read("content", SignContent.CODEC).orElse(SignContent.DEFAULT));
        super.readAdditionalSaveData(input);
        setDirection(input.read("facing", Direction.LEGACY_ID_CODEC).orElse(Direction.SOUTH));
    }

    // Render distance scales with the entity view scale.

    public boolean shouldRenderAtSqrDistance(double distance) {
        // The distance argument is squared, so the range is squared too: at view scale 1, signs
        // render up to 1024 blocks away.
        double range = 1024.0 * getViewScale();
        return distance < range * range;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        // Only moves the entity; the rotation arguments are ignored, so rotation stays derived
        // from facing.
        this.setPos(x, y, z);
    }

    public Vec3 trackingPosition() {
        // Tracks from the lower corner of the hanging block position.
        return Vec3.atLowerCornerOf(this.pos);
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // Carries the facing's 3D data value in the spawn packet's data field.
        return new ClientboundAddEntityPacket(this, getDirection().get3DDataValue(), getPos());
    }

    @Override
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        super.recreateFromPacket(packet);
        // Decodes that facing on the client, restoring rotation and bounding box after the generic
        // spawn setup.
        setDirection(Direction.from3DDataValue(packet.getData()));
    }
}
