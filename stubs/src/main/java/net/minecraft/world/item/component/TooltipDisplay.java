// Stand-in for Minecraft's TooltipDisplay (host not available here): only what jalvirel calls.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
