// Stand-in for Minecraft's CommandSourceStack (host not available here): only what jalvirel calls.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

/** Who runs a command; here always the server itself. */
public record CommandSourceStack(MinecraftServer server) {}
