// Stand-in for Minecraft's FormattedCharSequence (host not available here): text as styled code points, for fonts and drawing.
package net.minecraft.util;

import java.util.function.ObjIntConsumer;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    /** Hands each code point, in order, to sink with its fully inherited style. */
    void visit(ObjIntConsumer<Style> sink);
}
