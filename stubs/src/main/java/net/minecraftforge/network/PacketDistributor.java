// Stand-in for Forge's PacketDistributor (host not available here): only what jalvirel calls.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Consumer;

public final class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();
    public static final PacketDistributor SERVER = new PacketDistributor();

    private PacketDistributor() {}

    public PacketTarget with(ServerPlayer player) { return player.connection::send; }
    public PacketTarget noArg() { return payload -> Minecraft.getInstance().getConnection().sendToServer(payload); }

    /** Where a payload goes. */
    public interface PacketTarget extends Consumer<CustomPacketPayload> {}
}
