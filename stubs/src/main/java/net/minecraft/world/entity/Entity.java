// Stand-in for Minecraft's Entity (host not available here): only what jalvirel calls.
package net.minecraft.world.entity;

import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.concurrent.atomic.AtomicInteger;

import org.jspecify.annotations.Nullable;

/**
 * Holds a base entity's plain state, with synced data defined by the subclass during construction.
 * Unlike Minecraft, the custom name is a plain field rather than synced data, and saving and
 * loading pass only the subclass's extra data, writing no position, rotation or identifier.
 */
public abstract class Entity implements DataComponentGetter {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = new Vec3(0, 0, 0);
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private float xRot, yRot;
    public float xRotO, yRotO;
    private boolean removed;
    private @Nullable Component customName;
    protected final SynchedEntityData entityData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder entityData);
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}
    public SynchedEntityData getEntityData() { return entityData; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Vec3 position() { return position; }
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
    public void setPosRaw(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        double w = type.width() / 2;
        setBoundingBox(new AABB(x - w, y, z - w, x + w, y + type.height(), z + w));
    }
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }
    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Fixed at 1.0 here, while Minecraft keeps a view scale that can be set.
     */
    public static double getViewScale() { return 1.0; }
    /**
     * A fixed 64-block radius here, while Minecraft scales the distance by the bounding box size
     * and the view scale.
     */
    public boolean shouldRenderAtSqrDistance(double distance) { return distance < 64 * 64; }

    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag, whereas Minecraft records a removal reason and tells the level.
     */
    public void discard() { removed = true; }

    public @Nullable Component getCustomName() { return customName; }
    public void setCustomName(@Nullable Component name) { customName = name; }

    /** The world has no sound here. */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public void gameEvent(GameEvent event, @Nullable Entity cause) { level.gameEvent(cause, event, position); }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return InteractionResult.PASS; }
    /** An attack by a player on the server; true when it had an effect. */
    public boolean hurtServer(ServerLevel level, Entity attacker) { return false; }
    public @Nullable ItemStack getPickResult() { return null; }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        // Sets no pickup delay on the dropped item, unlike Minecraft.
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // Data components.
    @Override public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return type == DataComponents.CUSTOM_NAME ? castComponentValue(type, customName) : null;
    }
    @SuppressWarnings("unchecked")
    protected static <T> T castComponentValue(DataComponentType<T> type, Object value) { return (T) value; }
    protected void applyImplicitComponents(DataComponentGetter components) {
        applyImplicitComponentIfPresent(components, DataComponents.CUSTOM_NAME);
    }
    protected final <T> void applyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type) {
        T value = components.get(type);
        if (value != null) applyImplicitComponent(type, value);
    }
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        if (type != DataComponents.CUSTOM_NAME) return false;
        setCustomName(castComponentValue(DataComponents.CUSTOM_NAME, value));
        return true;
    }

    // Saving.
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    protected abstract void addAdditionalSaveData(ValueOutput output);
    protected abstract void readAdditionalSaveData(ValueInput input);

    // Tracking.
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, 0, net.minecraft.core.BlockPos.containing(getX(), getY(), getZ()));
    }
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        setId(packet.getId());
        snapTo(packet.getX(), packet.getY(), packet.getZ(), packet.getYRot(), packet.getXRot());
    }
}
