// Stand-in for Minecraft's Commands (host not available here): only what jalvirel calls.
package net.minecraft.commands;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import java.util.Locale;

import org.slf4j.LoggerFactory;

/** The commands the auto-test sends: gamemode, time set, fill, tp and item replace, with @a as the only selector. */
public class Commands {
    /** Runs one command line (a leading slash is allowed); returns 1 when it ran, 0 when it failed. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String[] a = command.replaceFirst("^/", "").trim().split("\\s+");
        ServerLevel level = source.server().overworld();
        try {
            switch (a[0]) {
                // The target word is ignored, so every player is affected, as if it were @a; tp
                // and item do the same.
                case "gamemode" -> source.server().getPlayers().forEach(p -> p.setGameMode(GameType.valueOf(a[1].toUpperCase(Locale.ROOT))));
                // The second word is not read, so time add also sets the clock here, unlike
                // Minecraft.
                case "time" -> source.server().setDayTime(switch (a[2]) {
                    case "day" -> 1000;
                    case "noon" -> 6000;
                    case "night" -> 13000;
                    case "midnight" -> 18000;
                    default -> Long.parseLong(a[2]);
                });
                case "fill" -> fill(level, a);
                case "tp" -> source.server().getPlayers().forEach(p -> teleport(p, a));
                case "item" -> source.server().getPlayers().forEach(p -> p.getInventory().setItem(p.getInventory().getSelectedSlot(), stack(a)));
                default -> throw new IllegalArgumentException("Unknown command");
            }
            return 1;
        } catch (RuntimeException e) {
            LoggerFactory.getLogger(Commands.class).error("Command failed: {} ({})", command, e.toString());
            return 0;
        }
    }

    private static void fill(ServerLevel level, String[] a) {
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) c[i] = Integer.parseInt(a[i + 1]);
        var block = BuiltInRegistries.BLOCK.getOptional(Identifier.parse(a[7])).orElseThrow(() -> new IllegalArgumentException("Unknown block " + a[7]));
        // There is no block-count limit and no mode such as hollow or replace here, unlike
        // Minecraft's fill.
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++)
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++)
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) level.setBlock(new BlockPos(x, y, z), block);
    }

    private static void teleport(ServerPlayer player, String[] a) {
        player.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        if (a.length > 6) {
            player.setYRot(Float.parseFloat(a[5]));
            player.setXRot(Float.parseFloat(a[6]));
        }
    }

    /** item replace entity @a weapon.mainhand with <item> [count] */
    private static ItemStack stack(String[] a) {
        if (!a[1].equals("replace") || !a[4].equals("weapon.mainhand") || !a[5].equals("with")) throw new IllegalArgumentException("Unknown item command");
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(a[6])).orElseThrow(() -> new IllegalArgumentException("Unknown item " + a[6])),
                a.length > 7 ? Integer.parseInt(a[7]) : 1);
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
