// Stand-in for Minecraft's AccessibilityOnboardingScreen (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class AccessibilityOnboardingScreen extends Screen {
    public AccessibilityOnboardingScreen() { super(Component.literal("Accessibility")); }
}
