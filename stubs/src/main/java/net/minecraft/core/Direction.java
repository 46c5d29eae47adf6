// Stand-in for Minecraft's Direction (host not available here): only what jalvirel calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;

public enum Direction {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    /** Saved as the 3D data value. */
    public static final Codec<Direction> LEGACY_ID_CODEC = Codec.INT.xmap(Direction::from3DDataValue, Direction::get3DDataValue);
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data2d, x, y, z;

    Direction(int data2d, int x, int y, int z) { this.data2d = data2d; this.x = x; this.y = y; this.z = z; }

    public enum Axis { X, Y, Z; public boolean isHorizontal() { return this != Y; } }
    public enum AxisDirection { POSITIVE, NEGATIVE; public int getStep() { return this == POSITIVE ? 1 : -1; } }

    /**
     * Negative values wrap with floorMod, so -1 gives EAST, whereas Minecraft takes the absolute
     * remainder and gives UP.
     */
    public static Direction from3DDataValue(int v) { return values()[Math.floorMod(v, 6)]; }
    /**
     * Likewise, -1 gives EAST here but WEST in Minecraft.
     */
    public static Direction from2DDataValue(int v) { return BY_2D[Math.floorMod(v, 4)]; }
    /** The horizontal direction a yaw (degrees, 0 = south) looks towards. */
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5)); }
    public int get3DDataValue() { return ordinal(); }
    public int get2DDataValue() { return data2d; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public AxisDirection getAxisDirection() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public Direction getOpposite() { return from3DDataValue(ordinal() ^ 1); }
    public Direction getClockWise() { return from2DDataValue(horizontal() + 1); }
    public Direction getCounterClockWise() { return from2DDataValue(horizontal() + 3); }

    private int horizontal() {
        if (data2d < 0) throw new IllegalStateException("No horizontal rotation of " + this);
        return data2d;
    }
}
