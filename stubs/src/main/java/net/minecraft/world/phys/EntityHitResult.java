// Stand-in for Minecraft's EntityHitResult (host not available here): only what jalvirel calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity getEntity, Vec3 getLocation) {}
