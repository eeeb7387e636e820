package `in`.miberel.gandalf

import android.app.Application
import androidx.work.Configuration
import bootstrap.ContextAttacher
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.di.HiltComponents
import `in`.miberel.gandalf.offduty.workers.OffDutyWorkerFactory

/**
 * RiderApp as most of the code names it: the same application object (RiderApp extends this), with
 * the forms in which its callers reach it. It keeps no state of its own: the instance and the
 * foreground state are RiderApp's, the application context is ContextAttacher's. WorkManager starts on
 * demand with its configuration (the manifest leaves out androidx.startup's WorkManagerInitializer).
 */
abstract class RiderApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    /** The app's Hilt component, which the activities' and fragments' components come from. */
    private val componentManager = ApplicationComponentManager { HiltComponents.SingletonC(this) }

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun getCurrentActivity(): BaseActivity

    /** The off-duty workers take their procedure from the app's factory. */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(OffDutyWorkerFactory()).build()

    companion object {
        /** RiderApp.instance: null until RiderApp.onCreate sets it (Java callers have RiderApp.getInstance()). */
        fun getInstance() = RiderApp.instance

        val instance
            @JvmName("instanceValue") get() = RiderApp.instance

        @JvmStatic
        fun requireInstance(): RiderApp =
            RiderApp.instance ?: throw IllegalStateException("RiderApp is not created yet")

        @JvmStatic
        fun get(): RiderApp = requireInstance()

        @JvmStatic
        fun getApplication(): RiderApp = requireInstance()

        /** The application context, from RiderApp.attachBaseContext on. */
        val appContext
            @JvmName("appContextValue") get() = ContextAttacher.getContext()

        @JvmStatic
        fun getAppContext() = ContextAttacher.getContext()

        @JvmStatic
        fun appContext() = ContextAttacher.getContext()

        @JvmStatic
        fun getContext() = ContextAttacher.getContext()

        /** RiderApp's resumed state: true while the app is in the foreground, null otherwise. */
        val foreground
            @JvmName("foregroundValue") get() = RiderApp.getResumedState()

        /**
         * A stopped location service can only be started again while the app is in the
         * foreground, so a restart is due then (true), and not otherwise (null).
         */
        fun isLocationRestartNeeded() = RiderApp.getResumedState()
    }
}
