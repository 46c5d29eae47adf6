/*
 * Forge entry point that starts the shared mod code, then hooks registration, creative-tab
 * filling, networking and, on clients only, client setup. Registries are filled by handing each
 * shared register method the RegisterEvent helper's register function, and the mod's items go into
 * the functional blocks tab.
 */
package dev.jalvirel.forge;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod("jalvirel")
public final class JalvirelForge {
    public JalvirelForge(FMLJavaModLoadingContext context) {
        Jalvirel.init();

        // Registration listens on the mod bus group, while the creative-tab event uses its own
        // global bus.
        RegisterEvent.getBus(context.getModBusGroup()).addListener(JalvirelForge::register);
        BuildCreativeModeTabContentsEvent.BUS.addListener(JalvirelForge::addToCreativeTab);

        ForgeNetworking.init();

        // Checked at runtime so client-only classes are touched only on a client distribution.
        if (FMLEnvironment.dist.isClient()) {
            JalvirelForgeClient.init(context);
        }
    }

    /**
     * RegisterEvent fires once per registry; each event.register call runs its callback only when
     * the event is for that key, so the order of these lines does not set registration order.
     */
    private static void register(RegisterEvent event) {
        event.register(Registries.DATA_COMPONENT_TYPE, helper -> ModComponents.register(helper::register));
        event.register(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, helper -> ModEntities.registerSerializers(helper::register));
        event.register(Registries.ENTITY_TYPE, helper -> ModEntities.register(helper::register));
        event.register(Registries.ITEM, helper -> ModItems.register(helper::register));
    }

    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            ModItems.forEachInTab(event::accept);
        }
    }
}
