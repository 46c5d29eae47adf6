// Stand-in for Forge's FMLJavaModLoadingContext (host not available here): only what jalvirel calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public record FMLJavaModLoadingContext(BusGroup getModBusGroup) {}
