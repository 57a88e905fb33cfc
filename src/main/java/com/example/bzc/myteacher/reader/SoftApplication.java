package com.example.bzc.myteacher.reader;

import android.app.Application;

/**
 * The application named in the manifest. getInstance() hands it out as the app-wide Context.
 */
public class SoftApplication extends Application {
    private static SoftApplication instance;

    public static SoftApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
