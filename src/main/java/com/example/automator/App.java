package com.example.automator;

import android.app.Application;

/** The application that the host creates from the manifest; the code reaches it through instance. */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
