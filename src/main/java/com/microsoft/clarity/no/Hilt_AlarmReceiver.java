package com.microsoft.clarity.no;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt_AlarmReceiver: the base Hilt generates for the @AndroidEntryPoint AlarmReceiver. On the first
 * receive it takes the receiver's component from the application's Hilt component (which fails
 * unless the application is a Hilt one); AlarmReceiver has no @Inject members, so nothing is set on it.
 */
public abstract class Hilt_AlarmReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    BroadcastReceiverComponentManager.generatedComponent(context);
                    injected = true;
                }
            }
        }
    }
}
