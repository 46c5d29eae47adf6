// Stand-in for Forge's RegisterEvent (host not available here): only what jalvirel calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

import java.util.function.Consumer;

/** Posted once per registry on each mod's bus group; a register call acts only for its own registry's key. */
public record RegisterEvent(Registry<?> registry) {
    public static EventBus<RegisterEvent> getBus(BusGroup group) { return group.bus(RegisterEvent.class); }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key == registry.key()) consumer.accept((id, value) -> Registry.register((Registry<T>) registry, id, value));
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier id, T value);
    }
}
