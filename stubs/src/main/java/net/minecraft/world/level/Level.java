// Stand-in for Minecraft's Level (host not available here): only what jalvirel calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/** One all-air world: blocks set by commands, and the entities added to it. */
public abstract class Level {
    private final Map<BlockPos, Block> blocks;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final boolean clientSide;
    private final WorldBorder worldBorder = new WorldBorder();

    protected Level(Map<BlockPos, Block> blocks, boolean clientSide) { this.blocks = blocks; this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    /**
     * Any position at any height reads as air until set, whereas Minecraft gives void air outside
     * the build height.
     */
    public Block getBlock(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }
    public void setBlock(BlockPos pos, Block block) { if (block.isAir()) blocks.remove(pos); else blocks.put(pos, block); }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public boolean mayInteract(Entity entity, BlockPos pos) { return worldBorder.isWithinBounds(pos); }
    /** No game event listeners exist in the stand-in. */
    public void gameEvent(@Nullable Entity cause, GameEvent event, Vec3 position) {}

    /**
     * This stub always returns true and replaces any entity with the same id, whereas Minecraft's
     * server level can refuse an entity and return false.
     */
    public boolean addFreshEntity(Entity entity) { entities.put(entity.getId(), entity); return true; }
    public @Nullable Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }
    public void removeEntity(int id) { entities.remove(id); }
    public Collection<Entity> getAllEntities() { return entities.values(); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values())
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        return found;
    }
}
