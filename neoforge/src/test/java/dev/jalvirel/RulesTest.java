package dev.jalvirel;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalvirel.client.render.SignLayout;
import dev.jalvirel.client.screen.Palette;
import dev.jalvirel.sign.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RulesTest {
    private static final SignIcon FIRE = SignIcon.emoji("fire");
    private static final ToIntFunction<Component> WIDTH = c -> 6 * c.getString().length();

    @BeforeAll
    static void boot() {
        assertNotNull(TestGame.MC); // registries and the emoji list
    }

    // SignContent

    @Test
    void sanitizeCapsLinesFirstThenDropsTrailingBlanksAndMasksTheColour() {
        SignContent raw = new SignContent(Layout.TEXT, SignIcon.NONE, List.of(t("a"), t(""), t("b"), t("\u00a7\u0001"), t("fifth")),
                Align.LEFT, BackgroundStyle.SOLID, 0xFF2B2F36, true);
        SignContent clean = raw.sanitize();
        assertEquals(List.of(t("a"), t(""), t("b")), clean.lines());
        assertEquals(0x2B2F36, clean.backgroundColor());
    }

    @Test
    void usedLinesEndAtTheLastLineWithText() {
        assertEquals(List.of(t("a"), t(""), t("b")), content(Layout.TEXT, SignIcon.NONE, t("a"), t(""), t("b"), t(" ")).usedLines());
        assertEquals(List.of(), content(Layout.TEXT, SignIcon.NONE, t(" ")).usedLines());
    }

    @Test
    void clearingTheIconKeepsTheLayout() {
        assertEquals(content(Layout.TEXT, SignIcon.NONE), content(Layout.TEXT, FIRE).withIcon(SignIcon.NONE));
    }

    @Test
    void anIconSwitchesOnlyTextToIconTextBelow() {
        assertEquals(content(Layout.ICON_TEXT_BELOW, FIRE), content(Layout.TEXT, SignIcon.NONE).withIcon(FIRE));
        assertEquals(Layout.ICON_TEXT_RIGHT, content(Layout.ICON_TEXT_RIGHT, SignIcon.NONE).withIcon(FIRE).layout());
    }

    // TextLine

    @Test
    void lineSanitizeStripsControlsThenCutsAndClamps() {
        TextLine raw = new TextLine("\t\u00a7\u007f" + "x".repeat(39) + "yz", 0xFF123456, 7, true);
        assertEquals(new TextLine("x".repeat(39) + "y", 0x123456, TextLine.LARGE, true), raw.sanitize());
        assertEquals(new TextLine("é", 0, TextLine.SMALL, false), new TextLine("é", 0, -1, false).sanitize());
    }

    // SignIcon

    @Test
    void iconParsesByPrefixAndSerializesBack() {
        assertEquals(new SignIcon(SignIcon.Kind.ITEM, "minecraft:diamond"), SignIcon.parse("item:minecraft:diamond"));
        assertEquals(FIRE, SignIcon.parse("emoji:fire"));
        assertEquals(SignIcon.NONE, SignIcon.parse("block:stone"));
        for (String raw : List.of("item:minecraft:diamond", "emoji:fire", "")) assertEquals(raw, SignIcon.parse(raw).serialize());
    }

    @Test
    void iconSanitizeDropsUnknownIdsAndRekeysShortOnes() {
        assertEquals(SignIcon.NONE, SignIcon.parse("item:minecraft:nope").sanitize());
        assertEquals(SignIcon.NONE, SignIcon.parse("item:minecraft:air").sanitize());
        assertEquals(SignIcon.parse("item:minecraft:stick"), SignIcon.parse("item:stick").sanitize());
        assertEquals(SignIcon.NONE, SignIcon.emoji("nope").sanitize());
        assertEquals(FIRE, FIRE.sanitize());
    }

    // Enums

    @Test
    void enumStreamCodecsDecodeAnOutOfRangeIdAsTheFirstConstant() {
        ByteBuf buf = Unpooled.buffer().writeByte(99).writeByte(99).writeByte(99).writeByte(99);
        assertEquals(Layout.ICON, Layout.STREAM_CODEC.decode(buf));
        assertEquals(Align.LEFT, Align.STREAM_CODEC.decode(buf));
        assertEquals(BackgroundStyle.BOARD, BackgroundStyle.STREAM_CODEC.decode(buf));
        assertEquals(SignSize.S1X1, SignSize.STREAM_CODEC.decode(buf));
    }

    @Test
    void byOrdinalFallsBackToOneByOne() {
        assertEquals(SignSize.S4X4, SignSize.byOrdinal(4));
        assertEquals(SignSize.S1X1, SignSize.byOrdinal(5));
        assertEquals(SignSize.S1X1, SignSize.byOrdinal(-1));
    }

    // Palette

    @Test
    void paletteStepsAndWrapsBothWays() {
        assertEquals(0x1D1D21, Palette.next(0xFFFFFF, false));
        assertEquals(0xFFFFFF, Palette.next(0x835432, false));
        assertEquals(0x835432, Palette.next(0xFFFFFF, true));
    }

    @Test
    void anUnknownColourSitsJustBeforeTheFirst() {
        assertEquals(Palette.COLORS[0], Palette.next(0x123456, false));
        assertEquals(Palette.COLORS[14], Palette.next(0x123456, true));
    }

    // SignLayout, on a 1×1 board: inner area 2..14, text 6 px per character

    @Test
    void iconLayoutCentresTheIconAndDrawsNoText() {
        SignLayout.Result r = layout(Layout.ICON, FIRE, t("Hi"));
        icon(r, 2, 2, 12);
        assertEquals(List.of(), r.lines());
    }

    @Test
    void iconTextBelowLeavesTheTextItsHeightUnderTheIcon() {
        SignLayout.Result r = layout(Layout.ICON_TEXT_BELOW, FIRE, t("Hi"));
        icon(r, 3.75f, 2, 8.5f);
        line(r.lines().getFirst(), 6, 11 + 1 / 6f, 1 / 3f);
    }

    @Test
    void iconTextRightGivesTheIconAtMostTwoFifthsOfTheWidth() {
        SignLayout.Result r = layout(Layout.ICON_TEXT_RIGHT, FIRE, t("Hi"));
        icon(r, 2, 5.6f, 4.8f);
        line(r.lines().getFirst(), 8.775f, 6.5f + 1 / 6f, 1 / 3f);
    }

    @Test
    void textLayoutCentresTheLinesAndShowsNoIcon() {
        SignLayout.Result r = layout(Layout.TEXT, FIRE, t("Hi"));
        assertNull(r.icon());
        line(r.lines().getFirst(), 6, 6.5f + 1 / 6f, 1 / 3f);
    }

    @Test
    void iconNumberPutsTheFirstLineOutlinedInTheIconsCorner() {
        SignLayout.Result r = layout(Layout.ICON_NUMBER, FIRE, t("5"), t("6"));
        icon(r, 2, 2, 12);
        assertEquals(1, r.lines().size());
        line(r.lines().getFirst(), 14 - 6 * 0.56f, 14 - 8 * 0.56f, 0.56f);
        assertTrue(r.lines().getFirst().outline());
    }

    @Test
    void withoutAnIconTheTextIsLaidOutAsText() {
        SignLayout.Result r = layout(Layout.ICON_TEXT_BELOW, SignIcon.NONE, t("Hi"));
        assertNull(r.icon());
        line(r.lines().getFirst(), 6, 6.5f + 1 / 6f, 1 / 3f);
    }

    @Test
    void tooWideTextShrinksToTheWidth() {
        SignLayout.Result r = layout(Layout.TEXT, SignIcon.NONE, new TextLine("x".repeat(40), 0xFFFFFF, TextLine.LARGE, false));
        line(r.lines().getFirst(), 2, 7.8f, 0.05f);
    }

    @Test
    void tooManyLinesShrinkToTheBox() {
        TextLine big = new TextLine("A", 0xFFFFFF, TextLine.LARGE, false);
        List<SignLayout.PlacedLine> lines = layout(Layout.TEXT, SignIcon.NONE, big, big, big, big).lines();
        float scale = 0.5f * 12 / (4.5f + 3 * 4.5f * 1.15f);
        line(lines.getFirst(), 2 + (12 - 6 * scale) / 2, 2 + scale / 2, scale);
        assertEquals(14, lines.getLast().y() + 8.5f * scale, 1e-3f);
    }

    private static TextLine t(String text) {
        return new TextLine(text, 0xFFFFFF, TextLine.MEDIUM, false);
    }

    private static SignContent content(Layout layout, SignIcon icon, TextLine... lines) {
        return new SignContent(layout, icon, List.of(lines), Align.CENTER, BackgroundStyle.BOARD, SignContent.DEFAULT_BACKGROUND, false);
    }

    private static SignLayout.Result layout(Layout layout, SignIcon icon, TextLine... lines) {
        return SignLayout.compute(content(layout, icon, lines), 1, 1, WIDTH);
    }

    private static void icon(SignLayout.Result r, float x, float y, float size) {
        assertArrayEquals(new float[] {x, y, size}, new float[] {r.icon().x(), r.icon().y(), r.icon().size()}, 1e-3f);
    }

    private static void line(SignLayout.PlacedLine l, float x, float y, float scale) {
        assertArrayEquals(new float[] {x, y, scale}, new float[] {l.x(), l.y(), l.scale()}, 1e-3f);
    }
}
