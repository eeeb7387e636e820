package appinit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import in.miberel.gandalf.RiderApp;
import in.miberel.gandalf.base.BaseActivity;

/**
 * Keeps RiderApp's current activity: each BaseActivity that comes to the front becomes it, and it is
 * let go when it is destroyed.
 */
public final class AppInit {
    private AppInit() {
    }

    public static void init(RiderApp app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                track(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                track(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                track(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (app) {
                    if (app.currentActivity == activity) {
                        app.setCurrentActivity(null);
                    }
                }
            }

            private void track(Activity activity) {
                if (activity instanceof BaseActivity) {
                    app.setCurrentActivity((BaseActivity) activity);
                }
            }
        });
    }
}
