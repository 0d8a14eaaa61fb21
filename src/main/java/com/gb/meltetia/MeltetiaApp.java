package com.gb.meltetia;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application: initialises what the code uses.
 */
public class MeltetiaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
