// Stand-in for NeoForge's IPayloadContext (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    /** The receiving side's player: the sender on the server, the local player on the client. */
    Player player();
}
