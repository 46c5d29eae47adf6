// Stand-in for Minecraft's integrated server (host not available here): only what jalvirel calls.
package net.minecraft.server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** One level and one player; runs on the client's thread. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final ServerPlayer player;
    private final Commands commands = new Commands();
    private final RecipeManager recipes = new RecipeManager();
    private final Set<Integer> tracked = new HashSet<>();
    private long dayTime;

    public MinecraftServer(LevelSettings settings, Map<BlockPos, Block> blocks) {
        overworld = new ServerLevel(blocks);
        player = new ServerPlayer(overworld);
        player.setGameMode(settings.gameType());
        // The player always starts at this fixed spot; the game places a joining player from saved
        // data or the world spawn.
        player.setPos(0.5, 100, 0.5);
        overworld.addFreshEntity(player);
    }

    public ServerLevel overworld() { return overworld; }
    public List<ServerPlayer> getPlayers() { return List.of(player); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
    public RecipeManager getRecipeManager() { return recipes; }
    public void setDayTime(long time) { dayTime = time; }

    /** Runs the task now, on this thread; a task that throws completes the future exceptionally. */
    public CompletableFuture<Void> submit(Runnable task) {
        // Minecraft's server queues a task submitted from another thread for its own thread; here
        // the task always runs before submit returns.
        try {
            task.run();
            return CompletableFuture.completedFuture(null);
        } catch (Throwable t) {
            return CompletableFuture.failedFuture(t);
        }
    }

    public void tick() {
        player.connection.tickServer();
        sendChanges();
    }

    /** Entity tracking: adds, synched data changes and removals go to the client, then the player's own state. */
    private void sendChanges() {
        // Every non-player entity is tracked at any distance; Minecraft's server tracks only those
        // within the player's view range.
        for (Entity entity : new ArrayList<>(overworld.getAllEntities())) {
            if (entity instanceof Player) continue;
            int id = entity.getId();
            if (entity.isRemoved()) {
                overworld.removeEntity(id);
                if (tracked.remove(id)) player.connection.sendToClient(l -> l.handleRemoveEntity(id));
                continue;
            }
            boolean added = tracked.add(id);
            ClientboundAddEntityPacket packet = added ? (ClientboundAddEntityPacket) entity.getAddEntityPacket(new ServerEntity(overworld, entity)) : null;
            ByteBuf data = Unpooled.buffer();
            boolean changed = entity.getEntityData().write(data, added);
            if (added) player.connection.sendToClient(l -> l.handleAddEntity(packet));
            if (changed) player.connection.sendToClient(l -> l.handleSetEntityData(id, data));
        }
        var pos = player.position();
        float yRot = player.getYRot(), xRot = player.getXRot();
        var mode = player.gameMode();
        player.connection.sendToClient(l -> {
            l.player().snapTo(pos.x(), pos.y(), pos.z(), yRot, xRot);
            l.player().setGameMode(mode);
        });
    }
}
