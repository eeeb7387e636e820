package config;

import android.app.Application;

/** Makes remote config ready before anything in onCreate reads it. */
public final class AppStartup {
    private AppStartup() {
    }

    public static void init(Application app) {
        RemoteConfigManager.init(app);
    }
}
