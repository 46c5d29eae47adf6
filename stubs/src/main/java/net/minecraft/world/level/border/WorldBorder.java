// Stand-in for Minecraft's WorldBorder (host not available here): only what jalvirel calls.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A square border centred on 0, 0. */
public class WorldBorder {
    private double size = 5.9999968E7;

    public void setSize(double size) { this.size = size; }
    public boolean isWithinBounds(BlockPos pos) { return Math.abs(pos.getX() + 0.5) < size / 2 && Math.abs(pos.getZ() + 0.5) < size / 2; }
}
