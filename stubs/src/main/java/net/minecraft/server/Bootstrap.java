// Stand-in for Minecraft's Bootstrap (host not available here): registers the few vanilla values jalvirel uses.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public final class Bootstrap {
    private Bootstrap() {}

    /** Initialises the classes whose static fields register the vanilla values; running it again changes nothing. */
    public static void bootStrap() {
        for (Class<?> type : new Class<?>[] {Blocks.class, Items.class, DataComponents.class, EntityDataSerializers.class,
                ItemEntity.class, Player.class, WorldPresets.class}) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
