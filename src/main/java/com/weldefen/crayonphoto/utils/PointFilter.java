package com.weldefen.crayonphoto.utils;

/**
 * A filter that changes each pixel on its own, from its position and colour.
 */
public abstract class PointFilter {

    protected boolean canFilterIndexColorModel = false;

    public abstract int filterRGB(int x, int y, int rgb);

    public int[] filter(int[] pixels, int width, int height) {
        int[] outPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                outPixels[y * width + x] = filterRGB(x, y, pixels[y * width + x]);
            }
        }
        return outPixels;
    }
}
