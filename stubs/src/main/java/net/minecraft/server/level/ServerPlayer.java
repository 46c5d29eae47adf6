// Stand-in for Minecraft's ServerPlayer (host not available here): only what jalvirel calls.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
}
