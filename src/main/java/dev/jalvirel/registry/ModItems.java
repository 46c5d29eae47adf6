/*
 * Creates one `SignboardItem` for each `SignSize` and registers it as `signboard_<serialized
 * name>`. Each item is also kept in an `EnumMap`, which backs `forSize` and the creative tab
 * listing.
 */
package dev.jalvirel.registry;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.item.SignboardItem;
import dev.jalvirel.sign.SignSize;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {

    /**
     * Filled only by `register`. Until then, `forSize` returns null.
     */
    private static final Map<SignSize, SignboardItem> BY_SIZE = new EnumMap<>(SignSize.class);

    public static void register(Jalvirel.Registrar<Item> registrar) {
        for (SignSize size : SignSize.values()) {
            Identifier id = Jalvirel.id("signboard_" + size.getSerializedName());
            // The same id is used for the item's resource key and for its registration.
            SignboardItem item = new SignboardItem(size, new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, id)));
            registrar.register(id, item);
            BY_SIZE.put(size, item);
        }
    }

    public static SignboardItem forSize(SignSize size) {
        return BY_SIZE.get(size);
    }

    public static void forEachInTab(Consumer<Item> output) {
        for (SignSize size : SignSize.values()) {
            // Items are added in the declaration order of `SignSize`.
            output.accept(forSize(size));
        }
    }
}
