/*
 * Places a signboard entity of one fixed size against the clicked face of a block. The item's
 * tooltip shows that size and the non-empty lines of any `SignContent` stored on the stack. The
 * facing and up direction are chosen from the clicked face and the player's horizontal facing.
 */
package dev.jalvirel.item;

import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.registry.ModComponents;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignSize;
import dev.jalvirel.sign.TextLine;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class SignboardItem extends Item {

    /**
     * Fixed at construction time. `ModItems` creates one item for each `SignSize`.
     */
    private final SignSize size;

    public SignboardItem(SignSize size, Properties properties) {
        super(properties);
        this.size = size;
    }

    public SignSize size() {
        return size;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Direction face = context.getClickedFace();
        // For example, clicking the top of the block at (0,64,0) gives a target of (0,65,0).
        BlockPos clicked = context.getClickedPos();

        // The cell the new board would occupy.
        BlockPos target = clicked.relative(face);

        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        // A null player skips the permission check entirely.
        if (player != null && !player.mayUseItemAt(target, face, stack)) return InteractionResult.FAIL;

        Level level = context.getLevel();
        // On a floor, the board's top points the way the player faces. On a ceiling it points the
        // opposite way. On a wall it keeps world up.
        Direction up = switch (face) {
            case UP -> context.getHorizontalDirection();
            case DOWN -> context.getHorizontalDirection().getOpposite();
            default -> Direction.UP;
        };
        // The board is built centred on its anchor (even sizes on the anchor's edge), so the target
        // cell is the anchor.
        SignboardEntity entity = new SignboardEntity(level, target, face, up, size);
        // Applies the stack's entity configuration to the new entity before the survival check, so
        // that check sees the configured entity.
        EntityType.createDefaultStackConfig(level, stack, player).accept(entity);

        // If the board cannot survive, the use counts as handled but nothing is spawned and the
        // stack is not reduced.
        if (!entity.survives()) return InteractionResult.CONSUME;
        // Both sides shrink the stack and return `SUCCESS`. Only the server plays the sound, emits
        // the game event and adds the entity.
        if (!level.isClientSide()) {
            entity.playPlacementSound();
            level.gameEvent(player, GameEvent.ENTITY_PLACE, entity.position());
            level.addFreshEntity(entity);
        }
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        // The width and height fill the translation's two arguments, for example 3 and 2.
        builder.accept(Component.translatable("item.jalvirel.signboard.size", size.width, size.height)
                .withStyle(ChatFormatting.GRAY));

        // `content` is null on stacks without the component, and then only the size line is shown.
        SignContent content = stack.get(ModComponents.CONTENT);
        if (content != null) {
            for (TextLine line : content.usedLines()) {
                if (!line.isEmpty()) {
                    builder.accept(Component.literal(line.text()).withStyle(ChatFormatting.DARK_GRAY));
                }
            }
        }
    }
}
