package in.miberel.gandalf;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.di.HiltComponents;

/**
 * RiderApp as most of the code names it: the same application object (RiderApp extends this), with
 * the forms in which its callers reach it.
 */
public abstract class RiderApplication extends Application implements GeneratedComponentManager<Object> {
    /** The app's Hilt component, which the activities' and fragments' components come from. */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new HiltComponents.SingletonC(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /** The application context, from attachBaseContext on. */
    public static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }

    public abstract BaseActivity getCurrentActivity();

    public static RiderApp getInstance() {
        return RiderApp.instance;
    }

    public static RiderApp requireInstance() {
        if (RiderApp.instance == null) {
            throw new IllegalStateException("RiderApp is not created yet");
        }
        return RiderApp.instance;
    }

    public static RiderApp get() {
        return requireInstance();
    }

    public static RiderApp getApplication() {
        return requireInstance();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context appContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
}
