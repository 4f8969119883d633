/*
 * Wraps a context to show long snackbar messages and to read the default display's size in pixels.
 * The window manager is looked up once in the constructor. getDisplayMetrics reuses it and fills
 * fresh metrics on each call, and both screen-size getters read from those metrics.
 */
package com.weldefen.crayonphoto.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MyDevice {

    private Context mContext;
    public WindowManager mWindowManager;

    public MyDevice(Context context) {
        mContext=context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void showSnackMessage(CoordinatorLayout coordinatorLayout, String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Without a window manager the method returns null instead of unfilled metrics, so callers
        // must handle a null result.
        if (mWindowManager!=null) mWindowManager.getDefaultDisplay().getMetrics(displaymetrics);
        else displaymetrics=null;
        return displaymetrics;
    }

    public int getScreenHeightPixels() {
        // Each call queries the display again, so the value follows the display's current metrics.
        return getDisplayMetrics().heightPixels;
    }

    public int getScreenWidthPixels() {
        return getDisplayMetrics().widthPixels;
    }

}
