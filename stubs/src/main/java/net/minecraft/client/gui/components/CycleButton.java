// Stand-in for Minecraft's CycleButton (host not available here): only what jalvirel calls.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/** Steps through its values on each click (wrapping) and reports the new one. */
public class CycleButton<T> extends AbstractWidget {
    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    private final Builder<T> spec;
    private final Component name;
    private final OnValueChange<T> onChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> spec, OnValueChange<T> onChange) {
        super(x, y, width, height, name);
        this.spec = spec; this.name = name; this.onChange = onChange; this.value = spec.initial;
        setMessage(label());
    }

    public static <T> Builder<T> builder(Function<T, Component> label, T initial) { return new Builder<>(label, initial); }

    public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) {
        return new Builder<Boolean>(value -> value ? on : off, initial).withValues(true, false);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) { return booleanBuilder(Component.literal("ON"), Component.literal("OFF"), initial); }

    /** "name: value", or the value alone. */
    private Component label() {
        Component shown = spec.label.apply(value);
        return spec.onlyValue ? shown : Component.empty().append(name).append(Component.literal(": ")).append(shown);
    }

    @Override protected void onClick() {
        // Always steps forward; the real button steps backward on a shift-click.
        value = spec.values.get((spec.values.indexOf(value) + 1) % spec.values.size());
        setMessage(label());
        onChange.onValueChange(this, value);
    }

    public static final class Builder<T> {
        private final Function<T, Component> label;
        private final T initial;
        private List<T> values;
        private boolean onlyValue;

        /**
         * Until withValues is called the only value is the initial one, so a click keeps it; the
         * real builder throws on create with no values.
         */
        private Builder(Function<T, Component> label, T initial) { this.label = label; this.initial = initial; this.values = List.of(initial); }

        @SafeVarargs
        public final Builder<T> withValues(T... values) { this.values = List.of(values); return this; }

        public Builder<T> displayOnlyValue() { onlyValue = true; return this; }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, name, this, onChange);
        }
    }
}
