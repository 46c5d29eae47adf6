// Stand-in for Minecraft's AbstractWidget (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a label; takes left clicks while active and visible. */
public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;
    public boolean visible = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public void setMessage(Component message) { this.message = message; }
    public Component getMessage() { return message; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Takes a left click inside it while active; the screen then focuses it. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!active || event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        onClick();
        return true;
    }

    protected abstract void onClick();

    /** A typed character, sent only to the focused widget; true if it was taken. */
    public boolean charTyped(char c) { return false; }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        boolean hovered = active && isMouseOver(mouseX, mouseY);
        graphics.fill(x, y, x + width, y + height, active ? hovered ? 0xFF707070 : 0xFF4C4C4C : 0xFF2C2C2C);
        graphics.outline(x, y, width, height, hovered ? 0xFFFFFFFF : 0xFF000000);
        extractContents(graphics);
        if (tooltip != null && isMouseOver(mouseX, mouseY)) graphics.setTooltipForNextFrame(graphics.font, tooltip.message(), mouseX, mouseY);
    }

    /** The label, centred; grey while inactive. */
    protected void extractContents(GuiGraphicsExtractor graphics) {
        graphics.centeredText(graphics.font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
