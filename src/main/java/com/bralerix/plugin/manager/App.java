/*
 * Stores itself in a static field in onCreate, so code without a Context can call getContext, but
 * only after that point. Each process start also counts a use through AppState.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import state.AppState;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppState.countUsage(this);
    }
}
