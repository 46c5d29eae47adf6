// Stand-in for Minecraft's Screenshot (host not available here): only what jalvirel calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {}

    /** Writes the target's image, shrunk by downscale, as PNG to gameDirectory/screenshots/name and reports the outcome. */
    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        BufferedImage image = target.image();
        if (downscale > 1) {
            BufferedImage small = new BufferedImage(image.getWidth() / downscale, image.getHeight() / downscale, BufferedImage.TYPE_INT_ARGB);
            small.createGraphics().drawImage(image, 0, 0, small.getWidth(), small.getHeight(), null);
            image = small;
        }
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            if (!ImageIO.write(image, "png", file)) throw new IOException("no PNG writer");
            callback.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
