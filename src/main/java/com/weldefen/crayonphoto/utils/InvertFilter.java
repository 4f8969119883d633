/*
 * A point filter that inverts each pixel's red, green and blue channels and keeps its alpha
 * unchanged.
 */
package com.weldefen.crayonphoto.utils;

public class InvertFilter extends PointFilter {

    public InvertFilter() {
        canFilterIndexColorModel = true;
    }

    @Override
    public int filterRGB(int x, int y, int rgb) {
        // For example, 0x80123456 keeps alpha 0x80000000, and the inverted low 24 bits give
        // 0x80EDCBA9.
        int a = rgb & 0xff000000;
        return (~rgb & 0xffffff) | a;
    }

    @Override
    public String toString() {
        return "Colors/Invert";
    }

}
