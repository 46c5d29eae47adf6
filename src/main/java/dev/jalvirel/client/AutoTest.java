/*
 * Drives a scripted single-player test from client ticks: the static field step walks a state
 * machine through world creation, setup commands, sign placement, editing, server-side design
 * changes and screenshots, recording the outcome of each check. tick is the only entry point and
 * must be called once per client tick; a global countdown and a per-step wait delay set the
 * pacing. Server state is read or changed through onServer, which blocks the client thread until
 * the server thread has run the task. A timeout or any thrown error records a failure, and finish
 * logs the tally and stops the game.
 */
package dev.jalvirel.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import dev.jalvirel.Jalvirel;
import dev.jalvirel.client.screen.IconPickerScreen;
import dev.jalvirel.client.screen.SignboardEditScreen;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.registry.ModItems;
import dev.jalvirel.sign.Align;
import dev.jalvirel.sign.BackgroundStyle;
import dev.jalvirel.sign.Layout;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignIcon;
import dev.jalvirel.sign.SignSize;
import dev.jalvirel.sign.TextLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.AccessibilityOnboardingScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

// Scripted in-game test: each step runs on a client tick once its delay is over, and moves on
// when the client or the server shows the expected state.
public final class AutoTest {

    // Enabled with '-Djalvirel.autotest=true' on the client JVM.
    public static final boolean ENABLED = Boolean.getBoolean("jalvirel.autotest");

    /**
     * createWorld appends the current milliseconds to this name, so each run gets a fresh save.
     */
    private static final String WORLD = "jalvirel-autotest";
    /**
     * The z of the stone-brick wall built in SETUP; wall signs are placed by clicking blocks at
     * this z, and the floor sign is placed at WALL_Z - 1, just in front of the wall.
     */
    private static final int WALL_Z = 8;
    /**
     * SETUP fills this layer with smooth stone, and the floor sign is placed by clicking the top
     * face of a block in it.
     */
    private static final int FLOOR_Y = 97;

    /**
     * Recipe paths in the mod's namespace; CHECK_PLACED runs one check per entry against the
     * server's recipe manager.
     */
    private static final String[] RECIPES = {
            "signboard_1x1", "signboard_1x2", "signboard_1x2_from_2x1",
            "signboard_2x1", "signboard_2x1_from_1x2",
            "signboard_2x2", "signboard_2x2_from_1x1", "signboard_4x4",
    };

    /**
     * Steps run in declaration order, except DONE, which finish sets from any step so that tick
     * returns at once.
     */
    private enum Step {WAIT_TITLE, WAIT_WORLD, SETUP, PLACE, CHECK_PLACED, OPEN_EDITOR, EDIT,
        CHECK_EDIT, SCREENSHOT, FINAL, ITEM_EDITOR, PICKER, DONE}

    private static Step step = Step.WAIT_TITLE;
    /**
     * Ticks to skip before the current step runs again; a step sets it after acting so the client
     * and server have time to react.
     */
    private static int wait;
    /**
     * A global budget of 6000 ticks, which is 300 seconds at 20 ticks per second; reaching zero
     * fails the run with a timeout.
     */
    private static int ticksLeft = 20 * 300;
    /**
     * passed counts successful checks and failures holds the failed descriptions, so the total is
     * passed + failures.size().
     */
    private static int passed;
    /**
     * Counts PLACE runs: values 0 to 3 each place one sign, and the fifth run moves on to
     * CHECK_PLACED.
     */
    private static int placed;
    /**
     * Incremented only on ticks where the title screen shows and nothing is loading; it is never
     * reset, so the 40 ticks need not be consecutive.
     */
    private static int titleTicks;
    private static final List<String> failures = new ArrayList<>();

    private AutoTest() {}

    public static void tick() {
        if (!ENABLED || step == Step.DONE) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // ticksLeft is tested before it is decremented, so this logs on the first tick and then
        // every 400 ticks, i.e. every 20 seconds.
        if (ticksLeft == 20 * 300 || ticksLeft % 400 == 0) {
            Jalvirel.LOGGER.info("[jalvirel-autotest] step {}, screen {}, loading {}",
                    step, JalvirelClient.screen(), JalvirelClient.isLoading());
        }
        // The budget shrinks even while wait is pending, so every delay uses part of the 300
        // seconds.
        if (--ticksLeft <= 0) {
            failures.add("timed out in step " + step);
            finish(mc);
            return;
        }
        // Without this, losing window focus would open the pause menu and pause the single-player
        // game.
        mc.options.pauseOnLostFocus = false;
        // Keep the pause menu from covering the test.
        if (JalvirelClient.screen() instanceof PauseScreen) {
            JalvirelClient.setScreen(null);
        }
        // The delay is applied after the timeout and pause-menu handling, so those still happen
        // while a step waits.
        if (wait > 0) {
            wait--;
            return;
        }

        try {
            switch (step) {
                case WAIT_TITLE -> {
                    // The onboarding screen can appear instead of the title screen; closing it
                    // lets the title screen condition below become true.
                    if (JalvirelClient.screen() instanceof AccessibilityOnboardingScreen onboarding) {
                        onboarding.onClose();
                    // Act only after the title screen has been idle for a moment.
                    } else if (!JalvirelClient.isLoading()
                            && JalvirelClient.screen() instanceof TitleScreen
                            && ++titleTicks >= 40) {
                        // The step changes on the same tick as the call, so the world is created
                        // only once.
                        createWorld(mc);
                        step = Step.WAIT_WORLD;
                    }
                }
                case WAIT_WORLD -> {
                    // Later steps need the player, the client level and the integrated server, and
                    // they call onServer, which dereferences the server.
                    if (mc.player != null && mc.level != null && mc.getSingleplayerServer() != null) {
                        step = Step.SETUP;
                        wait = 40;
                    }
                }
                case SETUP -> {
                    // Clears a box 13 wide, 12 high and 15 deep, builds the wall at z 8 and the
                    // floor at y 97, then puts the player at (0.5, 98, 5.5) with yaw 0, facing
                    // south toward the wall.
                    commands(mc,
                            "gamemode creative @a",
                            "time set noon",
                            "fill -6 95 -2 6 106 12 minecraft:air",
                            "fill -6 98 " + WALL_Z + " 6 106 " + WALL_Z + " minecraft:stone_bricks",
                            "fill -6 " + FLOOR_Y + " -2 6 " + FLOOR_Y + " 12 minecraft:smooth_stone",
                            "tp @a 0.5 98 5.5 0 0");
                    step = Step.PLACE;
                    wait = 60;
                }
                case PLACE -> {
                    // placed++ is a post-increment, so the switch sees the old value and case 0
                    // runs on the first PLACE tick.
                    switch (placed++) {
                        case 0 -> place(mc, SignSize.S1X1, new BlockPos(3, 100, WALL_Z), Direction.NORTH);
                        case 1 -> place(mc, SignSize.S2X2, new BlockPos(1, 100, WALL_Z), Direction.NORTH);
                        case 2 -> place(mc, SignSize.S2X1, new BlockPos(-2, 100, WALL_Z), Direction.NORTH);
                        // Clicks the top face of floor block (0, 97, 7), so this sign lies face up
                        // on the floor.
                        case 3 -> place(mc, SignSize.S1X1, new BlockPos(0, FLOOR_Y, WALL_Z - 1), Direction.UP);
                        default -> step = Step.CHECK_PLACED;
                    }
                    // Set on the default branch too, so CHECK_PLACED runs 10 ticks after the last
                    // placement.
                    wait = 10;
                }
                case CHECK_PLACED -> {
                    List<SignboardEntity> signs = onServer(mc, () -> serverSigns(mc.getSingleplayerServer()));
                    // Four placements were made, so exactly four server-side signs are expected in
                    // the search box.
                    check(signs.size() == 4, "four signs were placed with right clicks (found " + signs.size() + ")");
                    check(signs.stream().anyMatch(s -> s.getSignSize() == SignSize.S2X2
                            && s.getDirection() == Direction.NORTH), "a 2x2 sign hangs on the wall");
                    check(signs.stream().anyMatch(s -> s.getDirection() == Direction.UP), "a sign lies on the floor");
                    for (String recipe : RECIPES) {
                        check(onServer(mc, () -> hasRecipe(mc.getSingleplayerServer(), recipe)), "recipe " + recipe + " is loaded");
                    }
                    step = Step.OPEN_EDITOR;
                }
                case OPEN_EDITOR -> {
                    // Empty the main hand so the next right click opens the editor.
                    commands(mc, "item replace entity @a weapon.mainhand with minecraft:air");
                    step = Step.EDIT;
                    wait = 10;
                }
                case EDIT -> {
                    // Looked up on the client, since the click must target the client's copy of
                    // the entity.
                    SignboardEntity sign = clientSign(mc, SignSize.S2X2);
                    check(sign != null, "the client sees the 2x2 sign");
                    if (sign != null) {
                        interact(mc, sign);
                    }
                    step = Step.CHECK_EDIT;
                    wait = 20;
                }
                case CHECK_EDIT -> {
                    boolean open = JalvirelClient.screen() instanceof SignboardEditScreen;
                    check(open, "right clicking a sign with an empty hand opens the editor");
                    if (open) {
                        // The first EditBox among the screen's children is taken to be the first
                        // text line.
                        EditBox firstLine = (EditBox) JalvirelClient.screen().children().stream()
                                .filter(w -> w instanceof EditBox).findFirst().orElse(null);
                        check(firstLine != null, "the editor has text boxes");
                        if (firstLine != null) {
                            firstLine.setValue("Auto test :fire:");
                        }
                        screenshot(mc, "jalvirel-autotest-editor");
                        // SCREENSHOT then checks on the server that closing the editor delivered
                        // the typed text.
                        JalvirelClient.screen().onClose();
                    }
                    step = Step.SCREENSHOT;
                    wait = 20;
                }
                case SCREENSHOT -> {
                    List<SignboardEntity> signs = onServer(mc, () -> serverSigns(mc.getSingleplayerServer()));
                    boolean edited = signs.stream().anyMatch(s -> s.getSignSize() == SignSize.S2X2
                            && s.getContent().line(0).text().equals("Auto test :fire:"));
                    check(edited, "the editor sent the new text to the server");
                    // Designs change server-side here; the update then has to reach this player's client.
                    onServer(mc, () -> {
                        for (SignboardEntity sign : serverSigns(mc.getSingleplayerServer())) {
                            // Order matters: the floor sign is also 1x1, so testing UP first keeps
                            // it from getting the diamond design meant for the wall's 1x1 sign.
                            if (sign.getDirection() == Direction.UP) {
                                sign.setContent(SignContent.DEFAULT.withIcon(SignIcon.item(Items.CHEST)));
                            } else if (sign.getSignSize() == SignSize.S1X1) {
                                sign.setContent(new SignContent(
                                        Layout.ICON_NUMBER, SignIcon.item(Items.DIAMOND),
                                        List.of(new TextLine("64", TextLine.DEFAULT_COLOR, TextLine.LARGE, true)),
                                        Align.CENTER, BackgroundStyle.BOARD, 0x169C9C, false));
                            } else if (sign.getSignSize() == SignSize.S2X1) {
                                sign.setContent(new SignContent(
                                        Layout.ICON_TEXT_RIGHT, SignIcon.emoji("wheat"),
                                        List.of(new TextLine("Wheat", 0xFED83D, TextLine.LARGE, true)),
                                        Align.LEFT, BackgroundStyle.SOLID, 0x5E7C16, true));
                            }
                        }
                        // onServer needs a Supplier, so the task returns null and the result is
                        // ignored.
                        return null;
                    });
                    // Moves the player three blocks back, from z 5.5 to 2.5, with a 5-degree
                    // downward pitch, for the world screenshot taken in FINAL.
                    commands(mc, "tp @a 0.5 98 2.5 0 5");
                    JalvirelClient.hideHud();
                    step = Step.FINAL;
                    wait = 20;
                }
                case FINAL -> {
                    // Either 1x1 sign can be found here, and both got item icons (diamond or
                    // chest), so either one satisfies the resolveItem check.
                    SignboardEntity small = clientSign(mc, SignSize.S1X1);
                    check(small != null && small.getContent().icon().resolveItem().isPresent(),
                            "designs set on the server reach the client");
                    screenshot(mc, "jalvirel-autotest-world");
                    if (small != null) {
                        interact(mc, small);
                    }
                    step = Step.ITEM_EDITOR;
                    wait = 20;
                }
                case ITEM_EDITOR -> {
                    check(JalvirelClient.screen() instanceof SignboardEditScreen,
                            "the editor opens for a sign with an item icon");
                    screenshot(mc, "jalvirel-autotest-editor-item");
                    // Opens the picker with the editor as its parent; the callback ignores
                    // whatever icon is chosen.
                    JalvirelClient.setScreen(new IconPickerScreen(JalvirelClient.screen(), true, icon -> {}));
                    step = Step.PICKER;
                    wait = 10;
                }
                case PICKER -> {
                    check(JalvirelClient.screen() instanceof IconPickerScreen, "the icon picker opens");
                    screenshot(mc, "jalvirel-autotest-picker");
                    JalvirelClient.setScreen(null);
                    finish(mc);
                }
                default -> {
                    // DONE
                }
            }
        } catch (Throwable t) {
            // Catching Throwable also catches errors raised inside onServer, which surface from
            // join, so any failure ends the run through finish.
            Jalvirel.LOGGER.error("[jalvirel-autotest] crashed in step {}", step, t);
            failures.add("crash in " + step + ": " + t);
            finish(mc);
        }
    }

    /**
     * Creative, peaceful world using the flat preset, with seed 0 and no structures or bonus
     * chest.
     */
    private static void createWorld(Minecraft mc) {
        LevelSettings settings = new LevelSettings(WORLD, GameType.CREATIVE,
                new LevelSettings.DifficultySettings(Difficulty.PEACEFUL, false, false),
                true, WorldDataConfiguration.DEFAULT);
        mc.createWorldOpenFlows().createFreshLevel(
                WORLD + "-" + System.currentTimeMillis(),
                settings,
                new WorldOptions(0, false, false),
                registries -> registries.lookupOrThrow(Registries.WORLD_PRESET)
                        .getOrThrow(WorldPresets.FLAT).value().createWorldDimensions(),
                JalvirelClient.screen());
    }

    /**
     * All commands run in order inside one server task, using the server's own command source.
     */
    private static void commands(Minecraft mc, String... commands) {
        MinecraftServer server = mc.getSingleplayerServer();
        onServer(mc, () -> {
            for (String command : commands) {
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
            }
            return null;
        });
    }

    /** Runs a task on the server thread and waits for the result, so checks see what the server holds. */
    private static <T> T onServer(Minecraft mc, Supplier<T> task) {
        AtomicReference<T> result = new AtomicReference<>();
        // join blocks the client thread until the server thread has run the task; an exception
        // from the task is rethrown by join and reaches tick's catch.
        mc.getSingleplayerServer().submit(() -> result.set(task.get())).join();
        return result.get();
    }

    private static boolean hasRecipe(MinecraftServer server, String name) {
        return server.getRecipeManager()
                .byKey(ResourceKey.create(Registries.RECIPE, Jalvirel.id(name)))
                .isPresent();
    }

    /**
     * The box spans x and z from -20 to 20 and y from 80 to 120, covering the whole area cleared
     * in SETUP; only the overworld is searched.
     */
    private static List<SignboardEntity> serverSigns(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getEntitiesOfClass(SignboardEntity.class,
                new AABB(-20, 80, -20, 20, 120, 20));
    }

    /**
     * Uses the same box on the client level; when several signs share a size, the first one
     * returned is used.
     */
    private static SignboardEntity clientSign(Minecraft mc, SignSize size) {
        return mc.level.getEntitiesOfClass(SignboardEntity.class,
                        new AABB(-20, 80, -20, 20, 120, 20)).stream()
                .filter(s -> s.getSignSize() == size).findFirst().orElse(null);
    }

    /**
     * Equips the signboard item of the given size, then uses it on a block face — the same click a
     * player would make, so the real placement code runs.
     */
    private static void place(Minecraft mc, SignSize size, BlockPos clicked, Direction face) {
        // The item id is built from the size's serialized name, e.g. jalvirel:signboard_
        // followed by that name.
        commands(mc, "item replace entity @a weapon.mainhand with jalvirel:signboard_" + size.getSerializedName());
        // Put the same item in the client's selected slot so the click uses it right away.
        int slot = mc.player.getInventory().getSelectedSlot();
        // Setting the client's copy too means useItemOn sends the click with the right item
        // without waiting for the server's inventory sync.
        mc.player.getInventory().setItem(slot, new ItemStack(ModItems.forSize(size)));
        // The point on the clicked face: the block centre moved half a block along the face, so
        // (3, 100, 8) with NORTH gives (3.5, 100.5, 7.5).
        Vec3 hit = Vec3.atCenterOf(clicked).relative(face, 0.5);
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, clicked, false));
    }

    private static void interact(Minecraft mc, SignboardEntity sign) {
        // Right clicks the sign at its own position through the client game mode, as a player's
        // click would.
        mc.gameMode.interact(mc.player, sign, new EntityHitResult(sign, sign.position()), InteractionHand.MAIN_HAND);
    }

    private static void screenshot(Minecraft mc, String name) {
        RenderTarget target = mc.gameRenderer.mainRenderTarget();
        // Captures the main render target into a PNG named after the step; the callback logs the
        // message the screenshot helper reports.
        Screenshot.grab(mc.gameDirectory, name + ".png", target, 1,
                message -> Jalvirel.LOGGER.info("[jalvirel-autotest] screenshot {}: {}", name, message.getString()));
    }

    private static void check(boolean ok, String description) {
        if (ok) {
            passed++;
            Jalvirel.LOGGER.info("[jalvirel-autotest] OK: {}", description);
        } else {
            failures.add(description);
            Jalvirel.LOGGER.error("[jalvirel-autotest] FAIL: {}", description);
        }
    }

    /**
     * Reached on pass, fail, crash or timeout alike, so the game always shuts down when the test
     * ends.
     */
    private static void finish(Minecraft mc) {
        step = Step.DONE;
        if (failures.isEmpty()) {
            Jalvirel.LOGGER.info("[jalvirel-autotest] PASSED {} checks", passed);
        } else {
            // For example, 2 failures and 18 passes logs "FAILED 2 of 20 checks" followed by the
            // failure descriptions.
            Jalvirel.LOGGER.error("[jalvirel-autotest] FAILED {} of {} checks: {}",
                    failures.size(), passed + failures.size(), failures);
        }
        // Shut the game down once the test is over.
        mc.stop();
    }
}
