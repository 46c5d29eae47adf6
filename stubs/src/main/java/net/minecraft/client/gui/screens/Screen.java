// Stand-in for Minecraft's Screen (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A GUI page: holds widgets, draws them, and hands them clicks and typed characters first. */
public abstract class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    protected final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    /** Called by Minecraft.setScreen with the GUI size. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        rebuildWidgets();
    }

    protected void init() {}

    public void rebuildWidgets() { widgets.clear(); focused = null; init(); }

    public void tick() {}
    public void removed() {}
    public void onClose() { minecraft.setScreen(null); }
    public boolean isPauseScreen() { return true; }

    public List<AbstractWidget> children() { return Collections.unmodifiableList(widgets); }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }

    protected void setInitialFocus(AbstractWidget widget) { focused = widget; }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The first widget that takes the click gets focus (unless the click rebuilt the widgets). */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(event, doubleClick)) {
                if (widgets.contains(widget)) focused = widget;
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    /** A typed character goes to the focused widget, e.g. an EditBox. */
    public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }
}
