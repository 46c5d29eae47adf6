// Stand-in for Minecraft's ClientGamePacketListener (host not available here): only what jalvirel calls.
package net.minecraft.network.protocol.game;

import io.netty.buffer.ByteBuf;

import net.minecraft.world.entity.player.Player;

/** What the client does with what the server sends. */
public interface ClientGamePacketListener {
    Player player();
    void handleAddEntity(ClientboundAddEntityPacket packet);
    void handleSetEntityData(int id, ByteBuf data);
    void handleRemoveEntity(int id);
}
