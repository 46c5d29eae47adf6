// Stand-in for Forge's TickEvent (host not available here): only what jalvirel calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class TickEvent {
    public abstract static class ClientTickEvent extends TickEvent {
        /** Posted after every client tick. */
        public static final class Post extends ClientTickEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
