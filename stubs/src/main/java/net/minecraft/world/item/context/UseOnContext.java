// Stand-in for Minecraft's UseOnContext (host not available here): only what jalvirel calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player getPlayer, InteractionHand hand, BlockHitResult hit) {
    public Direction getClickedFace() { return hit.getDirection(); }
    public BlockPos getClickedPos() { return hit.getBlockPos(); }
    public ItemStack getItemInHand() { return getPlayer.getItemInHand(hand); }
    /**
     * Unlike Minecraft's UseOnContext, which stores the level itself, this one throws on a null
     * player.
     */
    public Level getLevel() { return getPlayer.level(); }
    public Direction getHorizontalDirection() { return Direction.fromYRot(getPlayer.getYRot()); }
}
