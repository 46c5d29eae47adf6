package dev.jalvirel.client;

import dev.jalvirel.client.screen.SignboardEditScreen;
import dev.jalvirel.entity.SignboardEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Client-side entry points shared by every loader. */
public final class JalvirelClient {

    private JalvirelClient() {}

    /** Opens the editor for the sign with this id; an unknown id or another entity does nothing. */
    public static void openEditor(int entityId) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null && mc.level.getEntity(entityId) instanceof SignboardEntity sign) {
            setScreen(new SignboardEditScreen(sign));
        }
    }

    public static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    public static void setScreen(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }

    /** Whether an overlay such as the loading screen is up. */
    public static boolean isLoading() {
        return Minecraft.getInstance().getOverlay() != null;
    }

    /** Hides the HUD, e.g. for a clean screenshot. */
    public static void hideHud() {
        Minecraft.getInstance().options.hideGui = true;
    }
}
