// Stand-in for Minecraft's MutableComponent (host not available here): only what jalvirel calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public final class MutableComponent implements Component {
    private final Supplier<String> contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(Supplier<String> contents) { this.contents = contents; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Only the format's colour is applied here; Minecraft's version also applies bold, italic and
     * the other formats.
     */
    public MutableComponent withStyle(ChatFormatting format) { style = style.withColor(format.getColor()); return this; }
    /** Set fields of the given style replace this one's. */
    public MutableComponent withStyle(Style given) { style = given.applyTo(style); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public MutableComponent withColor(int rgb) { style = style.withColor(rgb); return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(contents.get());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(contents);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /**
     * Minecraft's version reorders code points for bidirectional text; here they stay in logical
     * order.
     */
    @Override public FormattedCharSequence getVisualOrderText() {
        return sink -> {
            contents.get().codePoints().forEach(cp -> sink.accept(style, cp));
            siblings.forEach(s -> s.getVisualOrderText().visit((childStyle, cp) -> sink.accept(childStyle.applyTo(style), cp)));
        };
    }

    @Override public String toString() { return getString(); }
}
