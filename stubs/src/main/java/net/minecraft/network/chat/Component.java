// Stand-in for Minecraft's Component (host not available here): only what jalvirel calls.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

/** Styled text: its own contents, then its siblings, each inheriting unset style fields. */
public interface Component {
    String getString();
    MutableComponent copy();
    FormattedCharSequence getVisualOrderText();

    static MutableComponent literal(String text) { return new MutableComponent(() -> text); }
    static MutableComponent empty() { return literal(""); }

    /** Text looked up in Language when read; %s, %d and %1$s take args (a Component arg gives its string). */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> format(Language.getOrDefault(key), args));
    }

    private static String format(String pattern, Object[] args) {
        Matcher m = Pattern.compile("%(?:(\\d+)\\$)?([sd%])").matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement = m.group();
            if (m.group(2).equals("%")) {
                replacement = "%";
            } else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (i >= 0 && i < args.length) replacement = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        return m.appendTail(out).toString();
    }
}
