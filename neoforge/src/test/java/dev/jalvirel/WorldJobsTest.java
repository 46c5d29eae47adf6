package dev.jalvirel;

import static dev.jalvirel.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dev.jalvirel.client.screen.SignboardEditScreen;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.network.ModNetworking.UpdateSignPayload;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.registry.ModEntities;
import dev.jalvirel.registry.ModItems;
import dev.jalvirel.sign.*;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldJobsTest {
    private static final BlockPos ON_WALL = new BlockPos(1, 100, WALL), ON_FLOOR = new BlockPos(0, FLOOR, 7);
    private static final double D = SignboardEntity.DEPTH;
    private static final SignContent SHOP = new SignContent(Layout.TEXT, SignIcon.NONE,
            List.of(new TextLine("Shop", 0xFFAA00, 2, true), TextLine.EMPTY, new TextLine("Open", 0xFFFFFF, 1, false)),
            Align.LEFT, BackgroundStyle.SOLID, 0x112233, true);
    private static final SignContent RAW = new SignContent(Layout.TEXT, SignIcon.parse("item:nope:gone"),
            List.of(new TextLine("§aFresh\u0001 bread", 0xFF00FF00, 5, false), TextLine.EMPTY), Align.LEFT, BackgroundStyle.BOARD, 0xFF000000, false);
    private static final SignContent CLEAN = new SignContent(Layout.TEXT, SignIcon.NONE,
            List.of(new TextLine("aFresh bread", 0x00FF00, 2, false)), Align.LEFT, BackgroundStyle.BOARD, 0, false);

    @BeforeEach
    void world() { newWorld(); }

    @Test
    void placesCentredOnWallFloorAndCeilingAndUsesTheStack() {
        command("gamemode survival @a", "tp @a 0.5 98 5.5 -90 0", "fill -1 101 3 1 101 6 minecraft:stone_bricks");
        tick(1);
        assertSign(place(SignSize.S2X2, ON_WALL, Direction.NORTH), Direction.NORTH, Direction.UP, new AABB(0, 100, WALL - D, 2, 102, WALL));
        assertHeld(0);
        assertSign(place(SignSize.S1X2, ON_FLOOR, Direction.UP), Direction.UP, Direction.EAST, new AABB(0, 98, 7, 2, 98 + D, 8));
        assertSign(place(SignSize.S2X1, new BlockPos(0, 101, 4), Direction.DOWN), Direction.DOWN, Direction.WEST, new AABB(0, 101 - D, 4, 1, 101, 6));

        place(SignSize.S1X1, new BlockPos(0, 103, 3), Direction.NORTH);
        assertHeld(1);
        command("gamemode adventure @a");
        tick(1);
        place(SignSize.S1X1, new BlockPos(-3, 100, WALL), Direction.NORTH);
        assertHeld(1);
        assertEquals(3, signs().size());
    }

    @Test
    void tooltipShowsNameSizeThenUsedNonBlankLines() {
        ItemStack stack = new ItemStack(ModItems.forSize(SignSize.S2X1));
        stack.set(ModComponents.CONTENT, new SignContent(Layout.TEXT, SignIcon.NONE,
                List.of(new TextLine("Shop", 0, 1, false), TextLine.EMPTY.withText(" "), new TextLine("Open", 0, 1, false)),
                Align.LEFT, BackgroundStyle.BOARD, 0, false));
        assertEquals(List.of("Signboard (2×1)", "2×1 blocks", "Shop", "Open"),
                stack.getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
    }

    @Test
    void anotherItemBecomesTheIconAndATextLayoutMakesRoomForIt() {
        SignboardEntity sign = place(SignSize.S1X1, ON_WALL, Direction.NORTH);
        sign.setContent(SHOP);
        tick(1);
        hold(new ItemStack(Items.DIAMOND));
        interact(sign);
        assertEquals(new SignContent(Layout.ICON_TEXT_BELOW, SignIcon.item(Items.DIAMOND), SHOP.lines(), Align.LEFT,
                BackgroundStyle.SOLID, 0x112233, true), sign.getContent());
        assertEquals(sign.getContent(), clientCopy(sign).getContent());
        assertNull(MC.screen);
        assertEquals(Items.DIAMOND, serverPlayer().getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    @Test
    void emptyHandSignboardCurrentIconOrSneakingOpenTheEditorForThatSign() {
        SignboardEntity sign = place(SignSize.S1X1, ON_WALL, Direction.NORTH);
        sign.setContent(SHOP.withIcon(SignIcon.item(Items.DIAMOND)));
        tick(1);
        for (ItemStack held : List.of(ItemStack.EMPTY, new ItemStack(ModItems.forSize(SignSize.S2X2)), new ItemStack(Items.DIAMOND))) {
            hold(held);
            interact(sign);
            assertEquals(sign.getContent(), assertInstanceOf(SignboardEditScreen.class, MC.screen).content());
            MC.setScreen(null);
        }
        hold(new ItemStack(Items.STICK));
        MC.player.setShiftKeyDown(true);
        interact(sign);
        assertInstanceOf(SignboardEditScreen.class, MC.screen);
        assertEquals(SignIcon.item(Items.DIAMOND), sign.getContent().icon());
        MC.setScreen(null);
        command("gamemode adventure @a");
        tick(1);
        hold(ItemStack.EMPTY);
        interact(sign);
        assertNull(MC.screen);
    }

    @Test
    void editorSavesTheSanitizedEditButNotOnCancelOrOutOfReach() {
        SignboardEntity sign = place(SignSize.S1X1, ON_WALL, Direction.NORTH);
        edit(sign, "Sale\u0007 §" + "x".repeat(40));
        MC.screen.onClose();
        tick(1);
        String saved = "Sale " + "x".repeat(33);
        assertEquals(List.of(TextLine.EMPTY.withText(saved)), sign.getContent().lines());
        assertEquals(sign.getContent(), clientCopy(sign).getContent());

        edit(sign, "cancelled");
        click(MC.screen.children().stream().filter(w -> w instanceof Button
                && w.getMessage().getString().equals(Component.translatable("gui.cancel").getString())).findFirst().orElseThrow());
        assertNull(MC.screen);
        edit(sign, "walked away");
        command("tp @a 0.5 98 -20");
        tick(1);
        assertNull(MC.screen);
        tick(1);
        assertEquals(saved, sign.getContent().line(0).text());
        assertEquals(saved, clientCopy(sign).getContent().line(0).text());
    }

    @Test
    void serverRefusesEditsItMayNotAllowAndIgnoresUnknownIds() {
        SignboardEntity sign = place(SignSize.S1X1, ON_WALL, Direction.NORTH);
        update(sign.getId() + 1000);
        update(serverPlayer().getId());
        command("gamemode adventure @a");
        assertRefused(sign);
        command("gamemode creative @a", "tp @a 0.5 98 -20");
        assertRefused(sign);
        command("tp @a 0.5 98 5.5");
        server().overworld().getWorldBorder().setSize(2);
        assertRefused(sign);
        server().overworld().getWorldBorder().setSize(1000);
        update(sign.getId());
        assertEquals(CLEAN, sign.getContent());
        sign.discard();
        assertFalse(ModNetworking.canEdit(serverPlayer(), sign));
    }

    @Test
    void breakingDropsTheNamedSizedItemUnlessCreativeOrDropsAreOff() {
        command("gamemode survival @a");
        tick(1);
        ItemStack named = new ItemStack(ModItems.forSize(SignSize.S2X1));
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Bakery"));
        named.set(ModComponents.CONTENT, RAW);
        SignboardEntity sign = placeHeld(named, ON_WALL);
        assertEquals(CLEAN, sign.getContent());
        ItemStack drop = breakAndCollect(sign).getFirst();
        assertEquals(ModItems.forSize(SignSize.S2X1), drop.getItem());
        assertEquals(CLEAN, drop.get(ModComponents.CONTENT));
        assertEquals("Bakery", drop.get(DataComponents.CUSTOM_NAME).getString());
        SignboardEntity again = placeHeld(drop, ON_WALL);
        assertEquals(CLEAN, again.getContent());
        assertEquals("Bakery", again.getCustomName().getString());

        command("gamemode creative @a");
        assertEquals(1, breakAndCollect(again).size());
        command("gamemode survival @a");
        server().overworld().getGameRules().set(GameRules.ENTITY_DROPS, false);
        assertEquals(1, breakAndCollect(place(SignSize.S1X1, ON_WALL, Direction.NORTH)).size());
        assertTrue(signs().isEmpty());
    }

    @Test
    void pickGivesTheSizedItemWithTheContent() {
        SignboardEntity sign = place(SignSize.S1X2, ON_WALL, Direction.NORTH);
        assertNull(sign.getPickResult().get(ModComponents.CONTENT));
        sign.setContent(SHOP);
        ItemStack pick = sign.getPickResult();
        assertEquals(ModItems.forSize(SignSize.S1X2), pick.getItem());
        assertEquals(SHOP, pick.get(ModComponents.CONTENT));
    }

    @Test
    void saveAndLoadKeepFacingSizeUpAndContentAndMissingKeysGiveDefaults() {
        command("tp @a 0.5 98 5.5 -90 0");
        tick(1);
        SignboardEntity sign = place(SignSize.S2X1, ON_FLOOR, Direction.UP);
        sign.setContent(SHOP);
        ValueOutput out = new ValueOutput();
        sign.saveWithoutId(out);
        SignboardEntity loaded = load(out.json);
        assertEquals(List.of(Direction.UP, SignSize.S2X1, Direction.EAST, SHOP, sign.getBoundingBox()),
                List.of(loaded.getDirection(), loaded.getSignSize(), loaded.getUp(), loaded.getContent(), loaded.getBoundingBox()));
        SignboardEntity bare = load(new JsonObject());
        assertEquals(List.of(Direction.SOUTH, SignSize.S1X1, SignContent.DEFAULT), List.of(bare.getDirection(), bare.getSignSize(), bare.getContent()));
        JsonObject floorOnly = new JsonObject();
        floorOnly.add("facing", new JsonPrimitive(Direction.UP.get3DDataValue()));
        assertEquals(Direction.NORTH, load(floorOnly).getUp());
    }

    @Test
    void clientCopyMatchesTheServerAndFollowsChanges() {
        command("tp @a 0.5 98 5.5 -90 0");
        tick(1);
        ItemStack stack = new ItemStack(ModItems.forSize(SignSize.S2X1));
        stack.set(ModComponents.CONTENT, SHOP);
        hold(stack);
        use(ON_FLOOR, Direction.UP);
        SignboardEntity sign = signs().getFirst(), copy = clientCopy(sign);
        assertEquals(List.of(Direction.UP, SignSize.S2X1, Direction.EAST, sign.getBoundingBox(), SHOP),
                List.of(copy.getDirection(), copy.getSignSize(), copy.getUp(), copy.getBoundingBox(), copy.getContent()));
        sign.setContent(SHOP.withIcon(SignIcon.emoji("fire")));
        tick(1);
        assertEquals(sign.getContent(), copy.getContent());
    }

    @Test
    void rightIsTheReadersRightAndEvenSizesCentreOnABlockEdge() {
        assertEquals(List.of(Direction.EAST, Direction.NORTH, Direction.EAST, Direction.WEST), List.of(
                SignboardEntity.rightOf(Direction.SOUTH, Direction.UP), SignboardEntity.rightOf(Direction.EAST, Direction.UP),
                SignboardEntity.rightOf(Direction.UP, Direction.NORTH), SignboardEntity.rightOf(Direction.DOWN, Direction.NORTH)));
        BlockPos pos = new BlockPos(0, 100, 0);
        assertEquals(new AABB(0, 100, 0, 1, 101, D), new SignboardEntity(MC.level, pos, Direction.SOUTH, Direction.UP, SignSize.S1X1).getBoundingBox());
        assertEquals(new AABB(-1, 99, 0, 3, 103, D), new SignboardEntity(MC.level, pos, Direction.SOUTH, Direction.UP, SignSize.S4X4).getBoundingBox());
    }

    @Test
    void aFourByFourBoardIsCentredOnTheClickedCellToo() {
        SignboardEntity sign = place(SignSize.S4X4, ON_WALL, Direction.NORTH);
        Vec3 centre = sign.getBoundingBox().getCenter(), cell = Vec3.atCenterOf(ON_WALL.relative(Direction.NORTH));
        assertTrue(Math.abs(centre.x() - cell.x()) <= 0.5 && Math.abs(centre.y() - cell.y()) <= 0.5,
                "board centre " + centre + " is not on clicked cell " + cell);
    }

    private static void assertSign(SignboardEntity sign, Direction facing, Direction up, AABB box) {
        assertEquals(List.of(facing, up, box), List.of(sign.getDirection(), sign.getUp(), sign.getBoundingBox()));
    }

    private static void assertHeld(int count) {
        for (Player p : new Player[] {MC.player, serverPlayer()}) assertEquals(count, p.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    private static List<SignboardEntity> signs() {
        return server().overworld().getEntitiesOfClass(SignboardEntity.class, new AABB(-64, 0, -64, 64, 200, 64));
    }

    private static SignboardEntity placeHeld(ItemStack stack, BlockPos clicked) {
        hold(stack);
        use(clicked, Direction.NORTH);
        return signs().getLast();
    }

    private static SignboardEntity load(JsonObject json) {
        SignboardEntity sign = ModEntities.SIGNBOARD.create(server().overworld());
        sign.load(new ValueInput(json));
        return sign;
    }

    /** Breaks the sign as the player and returns every dropped stack in the world. */
    private static List<ItemStack> breakAndCollect(SignboardEntity sign) {
        MC.gameMode.attack(MC.player, clientCopy(sign));
        tick(1);
        return server().overworld().getEntitiesOfClass(ItemEntity.class, new AABB(-64, 0, -64, 64, 200, 64)).stream().map(ItemEntity::getItem).toList();
    }

    private static void update(int id) { ModNetworking.handleUpdate(serverPlayer(), new UpdateSignPayload(id, RAW)); }

    private static void assertRefused(SignboardEntity sign) {
        update(sign.getId());
        assertEquals(SignContent.DEFAULT, sign.getContent());
    }

    private static void edit(SignboardEntity sign, String text) {
        hold(ItemStack.EMPTY);
        interact(sign);
        ((EditBox) MC.screen.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow()).setValue(text);
    }

    private static void click(AbstractWidget widget) {
        for (int y = 0; y < MC.screen.height; y++)
            for (int x = 0; x < MC.screen.width; x++)
                if (widget.isMouseOver(x, y)) { MC.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false); return; }
        fail("widget not on screen");
    }
}
