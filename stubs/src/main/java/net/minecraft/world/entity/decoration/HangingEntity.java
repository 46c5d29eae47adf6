// Stand-in for Minecraft's HangingEntity (host not available here): only what jalvirel calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/** An entity attached to the block face behind it, like a painting or an item frame. */
public abstract class HangingEntity extends Entity {
    protected BlockPos pos;
    private Direction direction = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
        this.pos = BlockPos.containing(0, 0, 0);
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.pos = pos;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder entityData) {}

    public BlockPos getPos() { return pos; }
    public Direction getDirection() { return direction; }
    protected void setDirectionRaw(Direction direction) { this.direction = direction; }
    protected abstract void setDirection(Direction direction);
    protected abstract AABB calculateBoundingBox(BlockPos pos, Direction direction);
    public abstract void dropItem(ServerLevel level, @Nullable Entity causedBy);
    public abstract void playPlacementSound();

    protected void recalculateBoundingBox() {
        AABB box = calculateBoundingBox(pos, direction);
        setPosRaw(box.getCenter().x(), box.getCenter().y(), box.getCenter().z());
        setBoundingBox(box);
    }

    @Override public void setPos(double x, double y, double z) {
        pos = BlockPos.containing(x, y, z);
        recalculateBoundingBox();
    }

    /** Every block behind the board is solid, and no other hanging entity overlaps it. */
    public boolean survives() {
        AABB box = getBoundingBox().deflate(1.0E-3);
        Direction back = direction.getOpposite();
        // Any block that is not air counts as support here, while Minecraft requires a solid block
        // or a diode and also checks collisions first.
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++)
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++)
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++)
                    if (level().getBlock(new BlockPos(x, y, z).relative(back)).isAir()) return false;
        return level().getEntitiesOfClass(HangingEntity.class, box).stream().noneMatch(other -> other != this);
    }

    @Override public boolean hurtServer(ServerLevel level, Entity attacker) {
        if (isRemoved()) return false;
        dropItem(level, attacker);
        discard();
        return true;
    }

    @Override protected void addAdditionalSaveData(ValueOutput output) { output.store("block_pos", BlockPos.CODEC, pos); }
    @Override protected void readAdditionalSaveData(ValueInput input) { input.read("block_pos", BlockPos.CODEC).ifPresent(p -> pos = p); }
}
