/*
 * Copies a bitmap's pixels into an int array that the pixel filters index as y * width + x.
 */
package com.weldefen.crayonphoto.utils;

import android.graphics.Bitmap;

public class AndroidUtils {

    /**
     * The bitmap's ARGB pixels, row by row.
     */
    public static int[] bitmapToIntArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to width packs the rows with no gaps.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
