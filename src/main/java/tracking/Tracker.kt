/*
 * Logs a screen view through Analytics each time any activity resumes, using the activity's simple
 * and full class names. start registers the lifecycle callbacks once, and later calls return
 * early.
 */
package tracking

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tracks screens: once started, each activity that comes to the front is logged as a screen view. */
object Tracker {
    private var app: Application? = null
    /**
     * Keeps a second start call from registering a second listener and doubling every log.
     */
    private var started = false

    fun init(app: Application) {
        this.app = app
    }

    @JvmStatic
    fun start(app: Application) {
        if (started) return
        started = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Runs on every resume, so returning to an activity logs it again.
            override fun onActivityResumed(activity: Activity) =
                Analytics.logScreenView(activity.javaClass.simpleName, activity.javaClass.name)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}
