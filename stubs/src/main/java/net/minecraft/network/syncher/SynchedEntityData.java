// Stand-in for Minecraft's SynchedEntityData (host not available here): only what jalvirel calls.
package net.minecraft.network.syncher;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Per-entity values that the server sends to the client: all non-default ones on add, then each change. */
public final class SynchedEntityData {
    /** Next free id per class; a subclass continues after its superclass's ids. */
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Item<?>[] items;

    private SynchedEntityData(Entity entity, Item<?>[] items) { this.entity = entity; this.items = items; }

    /**
     * Ids have no upper bound here; Minecraft's defineId throws once an id would exceed 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            int id = NEXT_ID.getOrDefault(type, idsOf(type.getSuperclass()));
            NEXT_ID.put(type, id + 1);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    private static int idsOf(Class<?> type) {
        return type == null ? 0 : NEXT_ID.getOrDefault(type, idsOf(type.getSuperclass()));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) { return (T) items[accessor.id()].value; }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        @SuppressWarnings("unchecked") Item<T> item = (Item<T>) items[accessor.id()];
        if (!Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            entity.onSyncedDataUpdated(accessor);
        }
    }

    /** Writes the changed values (or, with all, every non-default one), clears their dirty marks and tells whether any was written. */
    public boolean write(ByteBuf buffer, boolean all) {
        List<Item<?>> out = new ArrayList<>();
        for (Item<?> item : items) {
            if (item.dirty || all && !Objects.equals(item.value, item.initial)) out.add(item);
            item.dirty = false;
        }
        ByteBufCodecs.VAR_INT.encode(buffer, out.size());
        for (Item<?> item : out) item.write(buffer);
        return !out.isEmpty();
    }

    /** Reads what write wrote, through the registered serializers. */
    public void read(ByteBuf buffer) {
        // A count leads the entries here; Minecraft's packet ends them with the byte 255 instead.
        for (int n = ByteBufCodecs.VAR_INT.decode(buffer); n > 0; n--) {
            int id = buffer.readByte();
            EntityDataSerializer<?> serializer = BuiltInRegistries.ENTITY_DATA_SERIALIZER.byId(ByteBufCodecs.VAR_INT.decode(buffer));
            if (serializer == null || serializer != items[id].accessor.serializer()) throw new IllegalStateException("Unknown data serializer for id " + id);
            readInto(items[id], buffer);
        }
    }

    private <T> void readInto(Item<T> item, ByteBuf buffer) {
        T value = item.accessor.serializer().codec().decode(buffer);
        item.value = value;
        entity.onSyncedDataUpdated(item.accessor);
    }

    private static final class Item<T> {
        final EntityDataAccessor<T> accessor;
        final T initial;
        T value;
        boolean dirty;

        Item(EntityDataAccessor<T> accessor, T initial) { this.accessor = accessor; this.initial = initial; this.value = initial; }

        void write(ByteBuf buffer) {
            int serializer = BuiltInRegistries.ENTITY_DATA_SERIALIZER.getId(accessor.serializer());
            if (serializer < 0) throw new IllegalStateException("Unregistered entity data serializer for id " + accessor.id());
            buffer.writeByte(accessor.id());
            ByteBufCodecs.VAR_INT.encode(buffer, serializer);
            accessor.serializer().codec().encode(buffer, value);
        }
    }

    public static final class Builder {
        private final Entity entity;
        private final Map<Integer, Item<?>> items = new HashMap<>();

        public Builder(Entity entity) { this.entity = entity; }

        /**
         * A second define for the same id replaces the first here; Minecraft's builder throws.
         */
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) { items.put(accessor.id(), new Item<>(accessor, value)); return this; }

        /**
         * Minecraft's build throws when some id in the range is left undefined; this one makes no
         * such check.
         */
        public SynchedEntityData build() {
            Item<?>[] array = new Item<?>[items.size()];
            items.forEach((id, item) -> array[id] = item);
            return new SynchedEntityData(entity, array);
        }
    }
}
