/*
 * Keeps a SignContent on an item stack by encoding it with SignContent.CODEC into NBT under one
 * key and decoding it back, plus helpers for the stack's custom name.
 */
package dev.jalvirel.item;

import dev.jalvirel.sign.SignContent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Stores sign content in the item stack's NBT tag. */
public final class SignItemData {
    private static final String CONTENT_TAG = "jalvirel:content";

    private SignItemData() {}

    @Nullable
    public static SignContent content(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Returns null before any decoding when the stack has no tag or the key is absent.
        if (tag == null || !tag.m_128441_(CONTENT_TAG)) return null;
        // A decode failure also yields null, so callers cannot tell a malformed entry from a
        // missing one.
        return SignContent.CODEC.parse(NbtOps.f_128958_, tag.m_128423_(CONTENT_TAG)).result().orElse(null);
    }

    public static void setContent(ItemStack stack, SignContent content) {
        // If encoding fails, nothing is written and the stack is left unchanged.
        SignContent.CODEC.encodeStart(NbtOps.f_128958_, content).result()
                .ifPresent(t -> stack.m_41784_().m_128365_(CONTENT_TAG, t));
    }

    /** Sets the item stack's custom display name; a null name leaves it unchanged. */
    public static void setCustomName(ItemStack stack, @Nullable Component name) {
        if (name != null) stack.m_41714_(name);
    }

    @Nullable
    public static Component customName(ItemStack stack) {
        return stack.m_41788_() ? stack.m_41786_() : null;
    }
}
