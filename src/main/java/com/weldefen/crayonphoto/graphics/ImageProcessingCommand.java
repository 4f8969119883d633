/*
 * Defines one processing step that takes a bitmap and returns a processed bitmap.
 */
package com.weldefen.crayonphoto.graphics;

import android.graphics.Bitmap;

public interface ImageProcessingCommand {

    Bitmap process(Bitmap bitmap);
}
