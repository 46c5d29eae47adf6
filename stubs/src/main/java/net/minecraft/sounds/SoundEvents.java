// Stand-in for Minecraft's SoundEvents (host not available here): only what jalvirel calls.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent ITEM_FRAME_ADD_ITEM = new SoundEvent("entity.item_frame.add_item");
    public static final SoundEvent ITEM_FRAME_BREAK = new SoundEvent("entity.item_frame.break");
    public static final SoundEvent ITEM_FRAME_PLACE = new SoundEvent("entity.item_frame.place");

    private SoundEvents() {}
}
