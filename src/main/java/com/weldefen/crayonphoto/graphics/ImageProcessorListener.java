/*
 * Callbacks for the start of processing and for its end, which delivers the resulting bitmap.
 */
package com.weldefen.crayonphoto.graphics;

import android.graphics.Bitmap;

public interface ImageProcessorListener {
    void onProcessStart();
    void onProcessEnd(Bitmap bitmap);
}
