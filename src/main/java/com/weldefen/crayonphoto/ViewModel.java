package com.weldefen.crayonphoto;

import android.content.Context;

import com.weldefen.crayonphoto.utils.MyDevice;
import com.weldefen.crayonphoto.utils.MyFile;

/**
 * The app's shared helpers. Current is set when the app starts.
 */
public class ViewModel {

    public static ViewModel Current;

    public MyFile myFile;
    public MyDevice device;

    public ViewModel(Context context) {
        myFile = new MyFile(context);
        device = new MyDevice(context);
    }
}
