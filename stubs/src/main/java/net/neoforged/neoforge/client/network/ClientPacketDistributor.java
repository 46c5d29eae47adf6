// Stand-in for NeoForge's ClientPacketDistributor (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) { Minecraft.getInstance().getConnection().sendToServer(payload); }
}
