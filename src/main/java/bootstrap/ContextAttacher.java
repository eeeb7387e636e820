package bootstrap;

import android.app.Application;
import android.content.Context;

/** Holds the application as the process-wide context from attachBaseContext on. */
public final class ContextAttacher {
    private static Application application;

    private ContextAttacher() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
