// Stand-in for Forge's FML client launcher (host not available here): loads the mods as Forge does, then runs the client.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.ClassPathResources;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Launcher {
    private static final String METADATA = "META-INF/mods.toml";

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boot(new File(args.length > 0 ? args[0] : ".")).run();
    }

    /** Constructs the @Mod classes of the listed mod ids on the client dist, each with its bus group, then posts the loading events. */
    public static Minecraft boot(File gameDirectory) throws ReflectiveOperationException {
        Bootstrap.bootStrap();
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft minecraft = new Minecraft(gameDirectory);
        List<BusGroup> groups = new ArrayList<>();
        for (Class<?> mod : ClassPathResources.modClasses(METADATA, Mod.class, Mod::value)) {
            BusGroup group = new BusGroup();
            mod.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(group));
            groups.add(group);
        }
        // Each mod's bus group gets every registry before the next mod's does, whereas Forge posts
        // each registry's event to all mods before going on to the next registry.
        for (BusGroup group : groups) for (Registry<?> registry : BuiltInRegistries.ALL) RegisterEvent.getBus(group).post(new RegisterEvent(registry));
        CreativeModeTabs.build((tab, output) -> BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(tab, output)));
        EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        minecraft.endTickHooks.add(() -> TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post()));
        return minecraft;
    }
}
