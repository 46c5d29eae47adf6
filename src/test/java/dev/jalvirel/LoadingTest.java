package dev.jalvirel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalvirel.client.screen.SignboardEditScreen;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.SignSize;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Runs in each loader module, through that loader's launcher. */
class LoadingTest {
    @Test
    void loaderRegistersEverythingAndTheTabEndsWithTheFiveSizes() {
        TestGame.MC.tick();
        assertEquals(Jalvirel.id("content"), BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModComponents.CONTENT));
        assertEquals(Jalvirel.id("content"), BuiltInRegistries.ENTITY_DATA_SERIALIZER.getKey(ModEntities.CONTENT_SERIALIZER));
        assertEquals(Jalvirel.id("signboard"), BuiltInRegistries.ENTITY_TYPE.getKey(ModEntities.SIGNBOARD));
        List<ItemStack> tab = CreativeModeTabs.TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS).getDisplayItems();
        List<ItemStack> last = tab.subList(tab.size() - 5, tab.size());
        for (SignSize size : SignSize.values()) {
            assertEquals(Jalvirel.id("signboard_" + size.getSerializedName()), BuiltInRegistries.ITEM.getKey(ModItems.forSize(size)));
            assertEquals(ModItems.forSize(size), last.get(size.ordinal()).getItem());
        }
        // The emoji list, in file order, with the ids the code uses.
        assertEquals("smile", EmojiRegistry.all().getFirst().id());
        assertTrue(EmojiRegistry.get("fire").isPresent() && EmojiRegistry.get("wheat").isPresent());
    }

    @Test
    void bothPayloadsTravelThroughTheLoadersNetworking() {
        TestGame.newWorld();
        SignboardEntity sign = TestGame.place(SignSize.S2X2, new BlockPos(1, 100, TestGame.WALL), Direction.NORTH);
        TestGame.hold(ItemStack.EMPTY);
        TestGame.interact(sign);
        SignboardEditScreen editor = assertInstanceOf(SignboardEditScreen.class, TestGame.MC.screen);
        editor.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().setValue("Hello");
        editor.onClose();
        TestGame.tick(2);
        assertEquals("Hello", sign.getContent().line(0).text());
        assertEquals("Hello", TestGame.clientCopy(sign).getContent().line(0).text());
    }

    @Test
    void clientStartedWithTheAutoTestPropertyPassesAndStops() throws Exception {
        Path dir = Files.createTempDirectory("jalvirel-autotest");
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Djalvirel.autotest=true",
                "-cp", System.getProperty("java.class.path"), TestGame.LAUNCHER, dir.toString()).redirectErrorStream(true).start();
        String log = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(1, TimeUnit.MINUTES));
        assertTrue(log.contains("[jalvirel-autotest] PASSED 18 checks"), log);
        assertFalse(log.contains("FAIL"), log);
        try (Stream<Path> screenshots = Files.list(dir.resolve("screenshots"))) {
            assertEquals(4, screenshots.count());
        }
    }
}
