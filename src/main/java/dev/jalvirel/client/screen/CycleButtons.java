/*
 * Package-private shorthand factories that hand back CycleButton builders: one for any value type
 * labelled through a function, one for booleans with two fixed labels.
 */
package dev.jalvirel.client.screen;

import java.util.function.Function;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

final class CycleButtons {

    private CycleButtons() {
    }

    static <T> CycleButton.Builder<T> of(Function<T, Component> label, T initial) {
        return CycleButton.builder(label, initial);
    }

    static CycleButton.Builder<Boolean> bool(Component whenTrue, Component whenFalse, boolean initial) {
        return CycleButton.booleanBuilder(whenTrue, whenFalse, initial);
    }
}
