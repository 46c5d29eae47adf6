// Stand-in for Minecraft's Block (host not available here): only what jalvirel calls.
package net.minecraft.world.level.block;

public class Block {
    public boolean isAir() { return this == Blocks.AIR; }
}
