package com.weldefen.crayonphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyFile {

    private Context mContext;

    public MyFile(Context context) {
        mContext = context;
    }

    /**
     * The file of the given name in the app's cache folder.
     */
    public File getTemporaryFile(String name) {
        return new File(mContext.getCacheDir(), name);
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps both sides at least
     * the requested size. Null when the file does not decode.
     */
    public Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a new PNG file, whose name starts with the given name, in the device's
     * pictures folder. PNG is lossless, so the quality is only a hint that it ignores. False when
     * the file can't be written.
     */
    public boolean saveBitmapToStorage(Bitmap bitmap, String name, int quality) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(File.createTempFile(name, ".png", folder))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
