/*
 * Per-frame snapshot that extractRenderState fills from the entity and submit reads, so drawing
 * never touches the entity; fields keep these defaults until the first extraction.
 */
package dev.jalvirel.client.render;

import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignSize;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class SignboardRenderState extends EntityRenderState {
    public Direction facing = Direction.SOUTH;
    public Direction up = Direction.UP;
    public Direction right = Direction.EAST;
    public SignSize size = SignSize.S1X1;
    public SignContent content = SignContent.DEFAULT;
    public final ItemStackRenderState item = new ItemStackRenderState();
    /**
     * Null when the icon is not a registered emoji.
     */
    public @Nullable Component emoji;
    public SignLayout.@Nullable Result layout;
}
