// Stand-in for NeoForge's ClientTickEvent (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Posted on NeoForge.EVENT_BUS after every client tick. */
    public static class Post extends ClientTickEvent {}
}
