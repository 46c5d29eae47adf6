// Stand-in for Minecraft's ServerLevel (host not available here): only what jalvirel calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRules;

import java.util.Map;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();

    public ServerLevel(MinecraftServer server, Map<BlockPos, Block> blocks) { super(blocks, false); this.server = server; }

    public MinecraftServer getServer() { return server; }
    public GameRules getGameRules() { return gameRules; }
}
