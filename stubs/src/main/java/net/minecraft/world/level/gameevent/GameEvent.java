// Stand-in for Minecraft's GameEvent (host not available here): only what jalvirel calls.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
