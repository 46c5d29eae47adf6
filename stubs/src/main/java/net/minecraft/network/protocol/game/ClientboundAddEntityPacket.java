// Stand-in for Minecraft's ClientboundAddEntityPacket (host not available here): only what jalvirel calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id, data;
    private final EntityType<?> type;
    private final double x, y, z;
    private final float xRot, yRot;

    public ClientboundAddEntityPacket(Entity entity, int data, BlockPos pos) {
        this.id = entity.getId(); this.type = entity.getType(); this.data = data;
        this.x = pos.getX(); this.y = pos.getY(); this.z = pos.getZ();
        // Angles stay exact floats here; Minecraft's packet packs each into one byte and also
        // carries the UUID and velocity.
        this.xRot = entity.getXRot(); this.yRot = entity.getYRot();
    }

    public int getId() { return id; }
    public EntityType<?> getType() { return type; }
    public int getData() { return data; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
