// Stand-in for NeoForge's FML client launcher (host not available here): loads the mods as NeoForge does, then runs the client.
package net.neoforged.fml;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.ClassPathResources;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Launcher {
    private static final String METADATA = "META-INF/neoforge.mods.toml";

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boot(new File(args.length > 0 ? args[0] : ".")).run();
    }

    /** Constructs the @Mod classes of the listed mod ids (common before client-only), then posts the loading events. */
    public static Minecraft boot(File gameDirectory) throws ReflectiveOperationException {
        Bootstrap.bootStrap();
        Minecraft minecraft = new Minecraft(gameDirectory);
        // All mods share this one bus, so each listener also sees the events meant for the other
        // mods, whereas NeoForge gives each mod its own mod event bus.
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> mods = ClassPathResources.modClasses(METADATA, Mod.class, Mod::value).stream()
                .filter(type -> Arrays.asList(type.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT))
                .sorted(Comparator.comparingInt(type -> type.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0)).toList();
        for (Class<?> mod : mods) mod.getConstructor(IEventBus.class).newInstance(modBus);
        for (Registry<?> registry : BuiltInRegistries.ALL) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        CreativeModeTabs.build((tab, output) -> modBus.post(new BuildCreativeModeTabContentsEvent(tab, output)));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        minecraft.endTickHooks.add(() -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));
        return minecraft;
    }
}
