// Stand-in for Minecraft's RenderTarget (host not available here): only what jalvirel calls.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;

/** A frame as an ARGB image in memory; the GUI draws into it and screenshots read it. */
public class RenderTarget {
    private final BufferedImage image;

    public RenderTarget(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    public BufferedImage image() { return image; }

    public void clear(int argb) { Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), argb); }
}
