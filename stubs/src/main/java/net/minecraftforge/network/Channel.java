// Stand-in for Forge's Channel (host not available here): only what jalvirel calls.
package net.minecraftforge.network;

public final class Channel<T> {
    Channel() {}

    public void send(T payload, PacketDistributor.PacketTarget target) { target.accept((net.minecraft.network.protocol.common.custom.CustomPacketPayload) payload); }
}
