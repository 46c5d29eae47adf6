// Stand-in for Minecraft's EditBox (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** One line of text up to a maximum length; every change goes to the responder. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; if (value.length() > maxLength) setValue(value); }
    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    /** Appends a printable character while under the maximum length. */
    @Override public boolean charTyped(char c) {
        if (Character.isISOControl(c) || value.length() >= maxLength) return false;
        setValue(value + c);
        return true;
    }

    /** Clicking only focuses the box, which the screen does. */
    @Override protected void onClick() {}

    /** The end of the value that fits, or the hint in grey while empty. */
    @Override protected void extractContents(GuiGraphicsExtractor graphics) {
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        String shown = value;
        while (!shown.isEmpty() && font.width(Component.literal(shown)) > width - 8) shown = shown.substring(1);
        int textY = y + (height - 8) / 2;
        if (!shown.isEmpty()) graphics.text(font, Component.literal(shown), x + 4, textY, 0xFFE0E0E0, true);
        else if (hint != null) graphics.text(font, hint, x + 4, textY, 0xFF707070, false);
    }
}
