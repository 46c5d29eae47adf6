// Stand-in for Forge's EventBus (host not available here): only what jalvirel calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The listeners of one event type, called in the order they were added. */
public final class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void addListener(Consumer<T> listener) { listeners.add(listener); }
    public T post(T event) { listeners.forEach(l -> l.accept(event)); return event; }
}
