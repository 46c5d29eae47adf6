// Stand-in for the Minecraft client (host not available here): only what jalvirel calls.
package net.minecraft.client;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.block.Block;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/** The client: starts on the title screen; ticks the integrated server, then itself, then draws a frame. */
public class Minecraft implements ClientGamePacketListener {
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public final Options options = new Options();
    public final GameRenderer gameRenderer;
    /** Run after every client tick; the loader stand-ins post their tick events from here. */
    public final List<Runnable> endTickHooks = new ArrayList<>();
    public @Nullable Screen screen;
    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;
    public @Nullable MultiPlayerGameMode gameMode;
    private @Nullable MinecraftServer server;
    private @Nullable Connection connection;
    private @Nullable Overlay overlay = new Overlay();
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.gameRenderer = new GameRenderer(this, GUI_WIDTH, GUI_HEIGHT);
        setScreen(new TitleScreen());
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(@Nullable Screen next) {
        if (screen != null) screen.removed();
        if (next == null && level == null) next = new TitleScreen();
        screen = next;
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public @Nullable Overlay getOverlay() { return overlay; }
    public @Nullable MinecraftServer getSingleplayerServer() { return server; }
    public @Nullable Connection getConnection() { return connection; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    /** Shift is the sneak key. */
    public boolean hasShiftDown() { return player != null && player.isSecondaryUseActive(); }
    public void stop() { running = false; }

    /** Starts the integrated server with one empty level, its player, and the client's copies of both. */
    public void startIntegratedServer(LevelSettings settings) {
        Map<BlockPos, Block> blocks = new HashMap<>();
        server = new MinecraftServer(settings, blocks);
        level = new ClientLevel(blocks);
        player = new LocalPlayer(level);
        gameMode = new MultiPlayerGameMode(server);
        connection = server.getPlayers().getFirst().connection;
        setScreen(null);
    }

    /** Runs 20 ticks a second until stop(). */
    public void run() throws InterruptedException {
        while (running) {
            long start = System.nanoTime();
            tick();
            // Each pass ticks, then draws one frame, then sleeps out the rest of 50 ms; the real
            // client draws frames between ticks at its own rate.
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }

    public void tick() {
        // Resources are loaded before the first tick, so the loading overlay goes with it.
        overlay = null;
        if (server != null) server.tick();
        if (connection != null) connection.tickClient(this);
        if (screen != null) screen.tick();
        endTickHooks.forEach(Runnable::run);
        if (running) gameRenderer.render();
    }

    // What the integrated server sends.
    @Override public Player player() { return player; }
    /**
     * The real game handles these packets in ClientPacketListener, not in Minecraft, and skips
     * with a warning a type that creates no entity; here a null from create makes the next line
     * throw.
     */
    @Override public void handleAddEntity(ClientboundAddEntityPacket packet) {
        Entity entity = packet.getType().create(level);
        entity.recreateFromPacket(packet);
        level.addFreshEntity(entity);
    }
    @Override public void handleSetEntityData(int id, ByteBuf data) {
        Entity entity = level.getEntity(id);
        if (entity != null) entity.getEntityData().read(data);
    }
    @Override public void handleRemoveEntity(int id) {
        Entity entity = level.getEntity(id);
        if (entity != null) entity.discard();
        level.removeEntity(id);
    }
}
