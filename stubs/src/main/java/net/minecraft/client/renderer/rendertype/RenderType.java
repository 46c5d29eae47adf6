// Stand-in for Minecraft's RenderType (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
