package com.weldefen.crayonphoto.utils;

/**
 * Finds edges with a 3x3 Laplacian: flat areas come out black, edges bright.
 */
public class LaplaceFilter {

    private static final float[] LAPLACIAN = {
            -1, -1, -1,
            -1, 8, -1,
            -1, -1, -1};

    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, LAPLACIAN);
    }

    /**
     * Weighs each pixel's square neighbourhood by the kernel, each channel clamped to 0..255 and
     * alpha kept. A pixel beyond the border reads the nearest pixel inside the picture.
     */
    static int[] convolve(int[] pixels, int width, int height, float[] kernel) {
        int radius = (int) Math.sqrt(kernel.length) / 2;
        int[] outPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0, g = 0, b = 0;
                int k = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int rgb = pixels[clamp(y + dy, height - 1) * width + clamp(x + dx, width - 1)];
                        float weight = kernel[k++];
                        r += weight * (rgb >> 16 & 0xff);
                        g += weight * (rgb >> 8 & 0xff);
                        b += weight * (rgb & 0xff);
                    }
                }
                outPixels[y * width + x] = pixels[y * width + x] & 0xff000000
                        | clamp(Math.round(r), 255) << 16 | clamp(Math.round(g), 255) << 8 | clamp(Math.round(b), 255);
            }
        }
        return outPixels;
    }

    static int clamp(int value, int max) {
        return value < 0 ? 0 : Math.min(value, max);
    }
}
