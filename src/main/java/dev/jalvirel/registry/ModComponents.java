/*
 * Builds and registers the data component that stores `SignContent` on item stacks. It uses the
 * persistent codec for saving and the stream codec for network sync.
 */
package dev.jalvirel.registry;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.sign.SignContent;

import net.minecraft.core.component.DataComponentType;

public class ModComponents {

    /**
     * Stays null until `register` runs, so readers such as the item tooltip depend on registration
     * having happened first.
     */
    public static DataComponentType<SignContent> CONTENT;

    public static void register(Jalvirel.Registrar<DataComponentType<?>> registrar) {
        CONTENT = DataComponentType.<SignContent>builder()
                .persistent(SignContent.CODEC)
                .networkSynchronized(SignContent.STREAM_CODEC)
                .build();
        registrar.register(Jalvirel.id("content"), CONTENT);
    }
}
