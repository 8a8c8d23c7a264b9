/*
 * Creates the app-open ad manager once per process, in Application.onCreate before any activity
 * starts, and keeps it in a static field for the splash and tests.
 */
package com.lorrator.keyboard;

import android.app.Application;

import com.lorrator.keyboard.kbutils.AppOpenManagerNew;

public class MyApplication extends Application {
    /** The one app-open ad manager, which the splash asks for its ad. */
    public static AppOpenManagerNew appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManagerNew(this);
    }
}
