// Stand-in for Fabric Loader's client launcher (host not available here): loads the mods as Fabric does, then runs the client.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.ClassPathResources;
import net.minecraft.world.item.CreativeModeTabs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boot(new File(args.length > 0 ? args[0] : ".")).run();
    }

    /** Registries, then the main and client entrypoints of every fabric.mod.json, then the creative tabs and the tick hook. */
    public static Minecraft boot(File gameDirectory) throws IOException, ReflectiveOperationException {
        Bootstrap.bootStrap();
        Minecraft minecraft = new Minecraft(gameDirectory);
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(ClassPathResources.loader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (JsonObject mod : entrypoints) for (Object entry : create(mod, "main")) ((ModInitializer) entry).onInitialize();
        for (JsonObject mod : entrypoints) for (Object entry : create(mod, "client")) ((ClientModInitializer) entry).onInitializeClient();
        CreativeModeTabs.build((tab, output) -> CreativeModeTabEvents.modifyOutputEvent(tab).listeners().forEach(l -> l.modifyOutput(output)));
        minecraft.endTickHooks.add(() -> ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(minecraft)));
        return minecraft;
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(kind)) {
            // Each entry must be a plain class name with a public no-argument constructor; Fabric
            // Loader also accepts objects with a value and an adapter, and references to a method
            // or field.
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                created.add(Class.forName(name.getAsString(), true, ClassPathResources.loader()).getConstructor().newInstance());
            }
        }
        return created;
    }
}
