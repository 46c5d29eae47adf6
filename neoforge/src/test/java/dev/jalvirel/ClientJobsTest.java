/*
 * Drives the client screens and renderer through a headless test game held in TestGame.MC, by
 * sending clicks at fixed pixel coordinates, typing into screens and ticking the world. Each test
 * builds a fresh world and a 1×1 sign on a wall, either opens the editor with an empty hand or
 * sets content directly, and then checks the sign's saved content, the last rendered frame or the
 * encoded bytes. The helpers at the end share that setup, so the coordinates in the tests only
 * hold for the editor layout the class comment describes.
 */
package dev.jalvirel;

import static dev.jalvirel.TestGame.MC;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;

import dev.jalvirel.client.render.EmojiText;
import dev.jalvirel.client.render.SignboardRenderer;
import dev.jalvirel.client.screen.IconPickerScreen;
import dev.jalvirel.client.screen.Palette;
import dev.jalvirel.client.screen.SignboardEditScreen;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.sign.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Editor at 480×270: preview 40..160 × 30..150, icon button 324,30, swatches 170+15i,74, line rows from y 92, Done 138,206. */
class ClientJobsTest {
    @Test
    void j11PickerSearchesPicksItemsAppendsEmojiAndScrollsByRows() {
        SignboardEntity sign = openEditor();
        // Lands inside the icon button, whose corner is at 324,30.
        click(370, 40);
        assertInstanceOf(IconPickerScreen.class, MC.screen);
        "diamond".chars().forEach(c -> MC.screen.charTyped((char) c));
        // Picks the first grid cell, which after the search is the diamond item; picking returns
        // to the editor.
        click(70, 68);
        assertInstanceOf(SignboardEditScreen.class, MC.screen);
        click(352, 102);
        Screen picker = MC.screen;
        search().setValue("zzz");
        click(70, 68);
        // With no matches the cell is empty, so the click leaves the same picker open.
        assertSame(picker, MC.screen);
        search().setValue("");
        picker.init(MC, 160, 130); // a smaller window: 6 columns, 2 rows, grid at 20,58
        // The expected entry 6 below means this scroll moves the six-column grid down exactly one
        // row, so the top-left cell holds entry 6.
        picker.mouseScrolled(30, 68, 0, -3);
        click(30, 68);
        // Lands inside the Done button, whose corner is at 138,206; the two ticks let the saved
        // edit reach the sign.
        click(188, 216);
        TestGame.tick(2);
        assertEquals(SignIcon.item(Items.DIAMOND), sign.getContent().icon());
        assertEquals(":" + EmojiRegistry.all().get(6).id() + ":", sign.getContent().line(0).text());
    }

    @Test
    void j13RendersBoardPanelIconAndTextFullBrightWhenGlowing() {
        TestGame.newWorld();
        SignboardEntity sign = place();
        sign.setContent(content(SignIcon.item(Items.DIAMOND), BackgroundStyle.SOLID, true, new TextLine("Hi", 0x3AB3DA, 1, false)));
        TestGame.tick(2);
        SubmitNodeCollector frame = MC.gameRenderer.lastFrame;
        // Two pieces of geometry are drawn, and exactly one of them is the solid panel in the
        // content's background colour 0xB02E26 with full alpha.
        assertEquals(2, frame.geometry.size());
        assertEquals(1, frame.geometry.stream().filter(g -> g.vertices().stream().allMatch(v -> v.color() == 0xFFB02E26)).count());
        assertTrue(frame.geometry.stream().flatMap(g -> g.vertices().stream()).allMatch(v -> v.light() == SignboardRenderer.FULL_BRIGHT));
        assertEquals(Items.DIAMOND, frame.items.getFirst().stack().getItem());
        // The glowing sign draws its text at FULL_BRIGHT, and the 0x3AB3DA colour gains the opaque
        // alpha byte.
        assertEquals(List.of("Hi " + 0xFF3AB3DA + " " + SignboardRenderer.FULL_BRIGHT), texts(frame));

        sign.setContent(content(SignIcon.emoji("fire"), BackgroundStyle.NONE, false, new TextLine("Yo", 0xFED83D, 1, false)));
        TestGame.tick(2);
        frame = MC.gameRenderer.lastFrame;
        // With no background and an emoji icon, nothing is drawn as geometry or as an item; the
        // emoji is drawn as white text before the line.
        assertEquals(List.of(), frame.geometry);
        assertEquals(List.of(), frame.items);
        int light = frame.texts.getFirst().light();
        assertNotEquals(SignboardRenderer.FULL_BRIGHT, light);
        String fire = EmojiRegistry.get("fire").orElseThrow().character();
        assertEquals(List.of(fire + " " + 0xFFFFFFFF + " " + light, "Yo " + 0xFFFED83D + " " + light), texts(frame));
    }

    @Test
    void j14PreviewDrawsTheUnsavedBackground() {
        SignboardEntity sign = openEditor();
        // Hits swatch 5 on the row at y 74, since (250 − 170) / 15 = 5.3.
        click(250, 80);
        TestGame.tick(1);
        // Pixel 100,90 lies inside the 40..160 × 30..150 preview, which shows the chosen colour
        // before anything is saved.
        assertEquals(0xFF000000 | Palette.COLORS[5], MC.gameRenderer.mainRenderTarget().image().getRGB(100, 90));
        assertEquals(SignContent.DEFAULT, sign.getContent());
    }

    @Test
    void j19ContentRoundTripsAndTheWireRefusesAFifthLine() {
        TestGame.newWorld();
        SignboardEntity sign = place();
        TextLine a = new TextLine("a", 0x123456, 2, true);
        SignContent full = new SignContent(Layout.ICON_NUMBER, SignIcon.emoji("fire"), List.of(a, TextLine.EMPTY, a, a),
                Align.RIGHT, BackgroundStyle.SOLID, 0x654321, true);
        sign.setContent(full);
        assertEquals(full, sign.get(ModComponents.CONTENT));
        assertEquals(full, SignContent.CODEC.parse(JsonOps.INSTANCE, SignContent.CODEC.encodeStart(JsonOps.INSTANCE, full).getOrThrow()).getOrThrow());
        ByteBuf buf = Unpooled.buffer();
        SignContent.STREAM_CODEC.encode(buf, full);
        assertEquals(full, SignContent.STREAM_CODEC.decode(buf));

        SignContent five = content(SignIcon.NONE, BackgroundStyle.BOARD, false, a, a, a, a, a);
        assertThrows(RuntimeException.class, () -> SignContent.STREAM_CODEC.encode(Unpooled.buffer(), five));
        // The bytes around the five lines fill every other field with zeros, so only the line
        // count of 5 can make the decode fail.
        ByteBuf wire = Unpooled.buffer().writeByte(0).writeByte(0).writeByte(5);
        for (int i = 0; i < 5; i++) TextLine.STREAM_CODEC.encode(wire, a);
        wire.writeByte(0).writeByte(0).writeInt(0).writeBoolean(false);
        assertThrows(RuntimeException.class, () -> SignContent.STREAM_CODEC.decode(wire));
    }

    @Test
    void j20KnownShortcodesBecomeGlyphsInTheEmojiFont() {
        assertNotNull(MC); // the launcher has loaded the emoji list
        FontDescription emojiFont = new FontDescription.Resource(Identifier.fromNamespaceAndPath("jalvirel", "emoji"));
        StringBuilder out = new StringBuilder();
        // Wraps each code point drawn in the emoji font in angle brackets, so the result shows
        // which characters became glyphs.
        EmojiText.line(new TextLine("a :fire: :nope:", 0xFFFFFF, 1, false)).getVisualOrderText().visit((style, cp) ->
                out.append(emojiFont.equals(style.getFont()) ? "<" + Character.toString(cp) + ">" : Character.toString(cp)));
        // The unknown ":nope:" code stays as plain text.
        assertEquals("a <" + EmojiRegistry.get("fire").orElseThrow().character() + "> :nope:", out.toString());
    }

    private static SignboardEntity place() {
        return TestGame.place(SignSize.S1X1, new BlockPos(0, 99, TestGame.WALL), Direction.NORTH);
    }

    private static SignboardEntity openEditor() {
        TestGame.newWorld();
        SignboardEntity sign = place();
        TestGame.hold(ItemStack.EMPTY);
        TestGame.interact(sign);
        assertInstanceOf(SignboardEditScreen.class, MC.screen);
        return sign;
    }

    private static void click(double x, double y) {
        // The event has button 0, and the boolean argument is false.
        MC.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    private static EditBox search() {
        // Takes the first text box on the current screen, which in the picker is its search field.
        return (EditBox) MC.screen.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
    }

    private static SignContent content(SignIcon icon, BackgroundStyle background, boolean glow, TextLine... lines) {
        // The background colour here is the one j13 checks on the panel vertices.
        return new SignContent(Layout.ICON_TEXT_BELOW, icon, List.of(lines), Align.CENTER, background, 0xB02E26, glow);
    }

    private static List<String> texts(SubmitNodeCollector frame) {
        // Joins text, colour and light into one string per entry so a whole frame can be compared
        // in a single assertion.
        return frame.texts.stream().map(t -> t.text() + " " + t.color() + " " + t.light()).toList();
    }
}
