// Stand-in for Minecraft's FontDescription (host not available here): only what jalvirel calls.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

/** Which font a piece of text is drawn in. */
public interface FontDescription {
    record Resource(Identifier id) implements FontDescription {}
}
