package com.weldefen.crayonphoto;

import static org.junit.Assert.assertEquals;

import com.weldefen.crayonphoto.utils.GlowFilter;

import org.junit.Test;

import java.util.Arrays;

public class FiltersTest {

    @Test
    public void glowSpreadsBrightPointToItsNeighbours() {
        int[] pixels = new int[7 * 7];
        Arrays.fill(pixels, 0x80000000);
        pixels[3 * 7 + 3] = 0x80400000;
        GlowFilter glow = new GlowFilter();
        glow.setAmount(3);
        int[] out = glow.filter(pixels, 7, 7);

        // 64 plus 3 times the blur's weights: 36/256 at the centre, 24/256 beside it.
        assertEquals(0x805b0000, out[3 * 7 + 3]);
        assertEquals(0x80120000, out[3 * 7 + 4]);
        assertEquals(0x80120000, out[2 * 7 + 3]);
        // Beyond the blur's radius black stays black.
        assertEquals(0x80000000, out[3 * 7]);
    }
}
