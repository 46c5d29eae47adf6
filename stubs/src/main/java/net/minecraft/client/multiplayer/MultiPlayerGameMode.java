// Stand-in for Minecraft's MultiPlayerGameMode (host not available here): only what jalvirel calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/** A player's clicks: run on the client side first, then on the server with the ServerPlayer, as the host's packets do. */
public record MultiPlayerGameMode(MinecraftServer server) {
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = useItemOn((Player) player, hand, hit);
        // Both sides run at once here, not by packet; the server's result is dropped.
        useItemOn(serverPlayer(player), hand, hit);
        return result;
    }

    private static InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    public InteractionResult interact(Player player, Entity entity, EntityHitResult hit, InteractionHand hand) {
        InteractionResult result = entity.interact(player, hand, hit.getLocation());
        ServerPlayer serverPlayer = serverPlayer(player);
        Entity target = serverPlayer.level().getEntity(entity.getId());
        if (target != null) target.interact(serverPlayer, hand, hit.getLocation());
        return result;
    }

    /**
     * Only the server side is hurt here; the real game mode also runs the attack on the client
     * player and resets its attack-strength timer.
     */
    public void attack(Player player, Entity entity) {
        ServerPlayer serverPlayer = serverPlayer(player);
        Entity target = serverPlayer.level().getEntity(entity.getId());
        if (target != null) target.hurtServer(serverPlayer.level(), serverPlayer);
    }

    /** The server's player, told the client's selected slot and sneaking state first. */
    private ServerPlayer serverPlayer(Player player) {
        ServerPlayer serverPlayer = server.getPlayers().getFirst();
        serverPlayer.getInventory().setSelectedSlot(player.getInventory().getSelectedSlot());
        serverPlayer.setShiftKeyDown(player.isSecondaryUseActive());
        return serverPlayer;
    }
}
