// Stand-in for Minecraft's BlockPos (host not available here): only what jalvirel calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    /**
     * No length check here, unlike Minecraft's codec: ints past three are dropped, and fewer than
     * three throw.
     */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.getX, p.getY, p.getZ));
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos relative(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) { return new BlockPos(getX + d.getStepX() * n, getY + d.getStepY() * n, getZ + d.getStepZ() * n); }
}
