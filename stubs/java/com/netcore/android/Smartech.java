// Stand-in for the Netcore Smartech SDK (com.netcore.android:smartech-sdk), which no registry serves:
// one instance per process, initialised with the application.
package com.netcore.android;

import android.content.Context;

import java.lang.ref.WeakReference;

public class Smartech {
    private static Smartech instance;

    private final WeakReference<Context> context;
    private boolean initialized;

    private Smartech(WeakReference<Context> context) {
        this.context = context;
    }

    public static synchronized Smartech getInstance(WeakReference<Context> context) {
        if (instance == null) {
            instance = new Smartech(context);
        }
        return instance;
    }

    public void initializeSdk(Context application) {
        if (application == null) {
            throw new IllegalArgumentException("Smartech needs the application");
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized && context.get() != null;
    }
}
