/*
 * Builds the shared ViewModel once at app start, before any screen reads ViewModel.Current.
 */
package com.weldefen.crayonphoto;

import android.app.Application;

public class CrayonPhotoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ViewModel.Current = new ViewModel(this);
    }
}
