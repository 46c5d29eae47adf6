// Stand-in for Minecraft's PauseScreen (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() { super(Component.literal("Game Menu")); }
}
