// Stand-in for Minecraft's AABB (host not available here): only what jalvirel calls.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB {
        double a = Math.min(minX, maxX), b = Math.min(minY, maxY), c = Math.min(minZ, maxZ);
        maxX = Math.max(minX, maxX); maxY = Math.max(minY, maxY); maxZ = Math.max(minZ, maxZ);
        minX = a; minY = b; minZ = c;
    }
    public static AABB ofSize(Vec3 c, double x, double y, double z) {
        return new AABB(c.x() - x / 2, c.y() - y / 2, c.z() - z / 2, c.x() + x / 2, c.y() + y / 2, c.z() + z / 2);
    }
    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
    public AABB deflate(double d) { return new AABB(minX + d, minY + d, minZ + d, maxX - d, maxY - d, maxZ - d); }
    /** Squared distance from a point to the nearest point of the box. */
    public double distanceToSqr(Vec3 p) {
        double dx = Math.max(Math.max(minX - p.x(), p.x() - maxX), 0), dy = Math.max(Math.max(minY - p.y(), p.y() - maxY), 0),
                dz = Math.max(Math.max(minZ - p.z(), p.z() - maxZ), 0);
        return dx * dx + dy * dy + dz * dz;
    }
}
