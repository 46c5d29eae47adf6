package dev.jalvirel.registry;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.sign.SignContent;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {

    /**
     * Built while the class initialises, so SignboardEntity can declare its synched data with it
     * before any registration runs.
     */
    public static final EntityDataSerializer<SignContent> CONTENT_SERIALIZER =
            EntityDataSerializer.forValueType(SignContent.STREAM_CODEC);

    /**
     * Null until register runs; reading it earlier yields null.
     */
    public static EntityType<SignboardEntity> SIGNBOARD;

    public static void registerSerializers(Jalvirel.Registrar<EntityDataSerializer<?>> registrar) {
        registrar.register(Jalvirel.id("content"), CONTENT_SERIALIZER);
    }

    public static void register(Jalvirel.Registrar<EntityType<?>> registrar) {
        Identifier id = Jalvirel.id("signboard");
        // Sized and tracked like other hanging entities; the type's resource key must equal its id.
        SIGNBOARD = EntityType.Builder.<SignboardEntity>of(SignboardEntity::new, MobCategory.MISC)
                .sized(0.5F, 0.5F)
                .clientTrackingRange(10)
                .updateInterval(Integer.MAX_VALUE)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id));
        registrar.register(id, SIGNBOARD);
    }
}
