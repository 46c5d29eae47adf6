// Stand-in for Minecraft's ClientLevel (host not available here): only what jalvirel calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import java.util.Map;

/** The client's copy of the world: shares the server's blocks, holds its own entity copies. */
public class ClientLevel extends Level {
    public ClientLevel(Map<BlockPos, Block> blocks) { super(blocks, true); }
}
