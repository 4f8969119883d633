package com.weldefen.crayonphoto.utils;

/**
 * Adds a blurred copy of the picture to itself, so bright areas glow into their neighbours.
 */
public class GlowFilter {

    /** A 5x5 Gaussian blur, from the binomial row 1 4 6 4 1. */
    private static final float[] BLUR = new float[25];

    static {
        int[] row = {1, 4, 6, 4, 1};
        for (int i = 0; i < BLUR.length; i++) {
            BLUR[i] = row[i / 5] * row[i % 5] / 256f;
        }
    }

    private float amount = 0.5f;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int[] filter(int[] pixels, int width, int height) {
        int[] blurred = LaplaceFilter.convolve(pixels, width, height, BLUR);
        int[] outPixels = new int[width * height];
        for (int i = 0; i < outPixels.length; i++) {
            outPixels[i] = pixels[i] & 0xff000000 | add(pixels[i] >> 16, blurred[i] >> 16) << 16
                    | add(pixels[i] >> 8, blurred[i] >> 8) << 8 | add(pixels[i], blurred[i]);
        }
        return outPixels;
    }

    private int add(int channel, int glow) {
        return LaplaceFilter.clamp(Math.round((channel & 0xff) + amount * (glow & 0xff)), 255);
    }
}
