// Stand-in for Minecraft's ServerEntity (host not available here): only what jalvirel calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

/** The server's tracking record of one entity. */
public record ServerEntity(ServerLevel level, Entity entity) {}
