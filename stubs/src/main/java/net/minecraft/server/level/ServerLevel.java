// Stand-in for Minecraft's ServerLevel (host not available here): only what jalvirel calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRules;

import java.util.Map;

public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();

    public ServerLevel(Map<BlockPos, Block> blocks) { super(blocks, false); }

    public GameRules getGameRules() { return gameRules; }
}
