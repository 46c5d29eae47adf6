package dev.jalvirel.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/**
 * Wraps the GUI matrix stack ({@link Matrix3x2fStack}) used by the screens in
 * this package for translating, scaling and saving/restoring transforms.
 */
final class GuiPose {

    private final Matrix3x2fStack stack;

    GuiPose(GuiGraphicsExtractor graphics) {
        this.stack = graphics.pose();
    }

    void push() { stack.pushMatrix(); }

    void pop() { stack.popMatrix(); }

    void translate(float x, float y) { stack.translate(x, y); }

    void scale(float x, float y) { stack.scale(x, y); }

    /** Intentionally a no-op. */
    void toFront() {
    }

    /**
     * Copies the current matrix, so later transforms on the stack leave the snapshot unchanged.
     */
    Object snapshot() { return new Matrix3x2f(stack); }

    /**
     * Overwrites the top matrix without changing stack depth. Only accepts objects returned by
     * snapshot().
     */
    void restore(Object snapshot) { stack.set((Matrix3x2f) snapshot); }
}
