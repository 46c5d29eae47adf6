// Stand-in for Minecraft's RenderTypes (host not available here): only what jalvirel calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entitySolid(Identifier texture) { return new RenderType("entity_solid", texture); }
}
