package config;

import android.app.Application;

import runtime.RuntimeConfig;
import timber.log.Timber;

/** Sets up logging: in debug mode Timber writes to the log. */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void init(Application app) {
        if (RuntimeConfig.isDebugMode() && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
