/*
 * Runs a foreground service that requests fused location updates and keeps them going until it is
 * stopped or a logout event arrives. The constructor starts a background HandlerThread whose
 * Handler goes into a lazily built location callback. onCreate promotes the service, registers it
 * on the EventBus and may take a wake lock, and onStartCommand then requests updates with that
 * callback. A TokenExpiryEvent can wipe stored data and stops the service, and onDestroy undoes
 * the setup and may restart it. Binding returns a LocalBinder that holds only a weak reference to
 * the service.
 */
package `in`.miberel.gandalf.services.location.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Pg.TokenExpiryEvent
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.Vn.LocationServiceUtils
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.cn.BikeTaxiLocationSettings
import com.microsoft.clarity.ko.NotificationUtils
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.workmanager.cleanup.DataCleanupWorker
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class MiberelLocationService : Service() {

    /**
     * Assigned in init from the dump thread's looper and handed to the LocationServiceCallback
     * built in createLocationCallback.
     */
    private val handler: Handler
    /**
     * Must be started before its looper is read in init. onDestroy quits it with quitSafely.
     */
    private val dumpHandlerThread = HandlerThread("LocationDumpHandlerThread")
    /**
     * Built on first use, so starting and stopping updates pass the same instance. The fused
     * provider removes only updates registered with that exact callback object.
     */
    private val lazyLocationCallback by lazy { createLocationCallback(this) }

    /**
     * Stays null unless the IS_LOC_WAKELOCK_ENABLED flag is on in onCreate. onDestroy releases it
     * only while it is held.
     */
    private var wakeLock: PowerManager.WakeLock?= null

    /**
     * Order matters here: a HandlerThread's looper is only available after start().
     */
    init {
        dumpHandlerThread.start()
        handler = Handler(dumpHandlerThread.looper)
    }

    /**
     * Only a non-null context is wrapped by AppLanguage.h and passed to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(AppLanguage.h(newBase))
        }
    }

    private fun showForegroundNotification() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val notification = NotificationUtils.f(buildNotification(notificationIntent, this))

        // Below API 26 nothing is called here. From API 31 the call goes through
        // startForegroundCompat, which catches the start exceptions that can be thrown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startForegroundCompat(notification)
            } else {
                startForeground(100, notification)
            }
        }
    }

    /**
     * The 100 given here matches the id used in both startForeground calls.
     */
    private fun buildNotification(notificationIntent: Intent, context: Context): com.microsoft.clarity.lo.NotificationPayload {
        val notificationConfig = com.microsoft.clarity.lo.NotificationPayload()
        notificationConfig.v(100)
        notificationConfig.B(true)
        notificationConfig.w(notificationIntent)
        notificationConfig.z(null)
        notificationConfig.s("SilentChannel")
        notificationConfig.A(AppLanguage.c(n.cb, context))
        notificationConfig.x(AppLanguage.c(n.Xa, context))
        return notificationConfig
    }

    /**
     * Both Remote Config values are in seconds and become milliseconds. For example, 10 and 5 give
     * a 10000 ms interval and a 5000 ms minimum. An unset key reads as 0, which gives 0 ms.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            TimeUnit.SECONDS.toMillis(FirebaseRemoteConfig.getInstance().getLong("SERVICE_LOC_INTERVAL_IN_SECS"))
        ).setMinUpdateIntervalMillis(
            TimeUnit.SECONDS.toMillis(
                FirebaseRemoteConfig.getInstance().getLong(
                    "SERVICE_MIN_LOC_INTERVAL_IN_SECS"
                )
            )
        ).build()
    }

    fun getLocationCallback(): com.microsoft.clarity.En.LocationServiceCallback {
        return lazyLocationCallback
    }

    fun getLocationRequest(): LocationRequest {
        // When BikeTaxiLocationSettings.a() is true, the request from c() replaces the Remote
        // Config one.
        return if (BikeTaxiLocationSettings.a()) {
            BikeTaxiLocationSettings.c()
        } else {
            createLocationRequest()
        }
    }

    /**
     * Does nothing unless IS_LOC_SERVICE_LOGOUT_ENABLED is true. The caller still stops the
     * service either way. When enabled, it deletes the SfxRiderDatabase.db file, clears every Room
     * table and queues DataCleanupWorker, along with the other cleanup calls.
     */
    private fun performLogout() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_LOC_SERVICE_LOGOUT_ENABLED")) {
            com.microsoft.clarity.ti.SettingsHelper.k().C("IS_LOGIN_CLICKED", true)
            com.microsoft.clarity.ti.RiderPreferences.B().a()
            com.microsoft.clarity.ti.PreferenceStore.p()
            com.microsoft.clarity.yi.SqliteHelperProvider.a()
            val mApplication = RiderApplication.instance
            mApplication.deleteDatabase("SfxRiderDatabase.db")
            RoomDb.getDatabase().clearAllTables()
            LocationServiceUtils.f()
            com.microsoft.clarity.ri.b.y()
            com.microsoft.clarity.fc.SignOutCleanup.c(mApplication)
            DataCleanupWorker.enqueueOneTime(mApplication, true)
            com.microsoft.clarity.hf.NotificationCleanup.b(mApplication)
        }
    }

    /**
     * Returns the [LocalBinder] if the service is trying to bind to the service.
     *
     * @param intent [Intent]
     * @return [LocalBinder]
     */
    override fun onBind(intent: Intent): LocalBinder {
        return LocalBinder(this)
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check keeps a repeated
     * onCreate path safe.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Used only when startForegroundCompat catches a SecurityException. It is built with an intent
     * for MainActivity.
     */
    private fun showLocationFailureNotification() {
        val notificationConfig = com.microsoft.clarity.lo.NotificationPayload()
        notificationConfig.A("Failed to start location monitoring")
        notificationConfig.x("Click here to restart the app")
        val intent = Intent(this, MainActivity::class.java)
        notificationConfig.w(intent)
        notificationConfig.v(120)
        notificationConfig.s(getString(n.D3))
        notificationConfig.D(false)
        notificationConfig.r(true)
        notificationConfig.y(2)
        notificationConfig.u(4)
        notificationConfig.t(f.t0)

        NotificationUtils.f(notificationConfig)
    }

    /**
     * A failure is only recorded in Crashlytics and is not retried. Looper.myLooper() is the
     * caller's looper. From onStartCommand that is the main thread.
     */
    fun startLocationUpdates(context: Context) {
        com.microsoft.clarity.Fn.LocationServiceAnalytics.d()
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(getLocationRequest(), getLocationCallback(), Looper.myLooper())
            .addOnFailureListener {
                logStartFailure(it)
            }
    }

    private fun logStartFailure(it: Exception) {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.recordException(Throwable("Location service could not be started $it"))
    }

    /**
     * isRunning is set first so it reads true as soon as creation begins. The notification is
     * shown before anything else because a service started in the foreground must call
     * startForeground promptly.
     */
    override fun onCreate() {
        super.onCreate()
        isRunning = true
        showForegroundNotification()
        registerEventBus()
        if (getFeatureFlags(this).k("IS_LOC_WAKELOCK_ENABLED")) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GandalfApp::LocService")
            // Acquired without a timeout, so it stays held until onDestroy releases it.
            wakeLock?.acquire()
        }
    }

    /**
     * Teardown runs before any restart: release the wake lock, unregister from EventBus, call the
     * hooks, remove location updates and quit the thread.
     */
    override fun onDestroy() {
        isRunning = false
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        EventBus.getDefault().unregister(this)
        com.microsoft.clarity.Gn.LocationServiceHooks.g(this)
        stopLocationUpdates(this)
        dumpHandlerThread.quitSafely()

        // When LoginState.c() is false, the service drops its notification and returns early.
        // Unbinding and restarting are skipped.
        if (!com.microsoft.clarity.mo.LoginState.c()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            super.onDestroy()
            return
        }

        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // That exception is recorded and not rethrown.
            LocationServiceUtils.b?.let { unbindService(it) }
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDestroy()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }

        // A restart needs both the companion restartEnabled flag and RiderApplication.foreground
        // to be true.
        if (restartEnabled && RiderApplication.foreground == true) {
            FirebaseCrashlytics.getInstance().log("mqtt_fg restarted via MqttService:onDestory")
            restartServiceIfLoggedIn()
        }
    }

    /**
     * EventBus delivers this on a TokenExpiryEvent. stopSelf then leads into onDestroy, which runs
     * the teardown above.
     */
    @Subscribe
    fun onLogoutMsg(tokenExpiryEvent: TokenExpiryEvent?) {
        FirebaseCrashlytics.getInstance().log(tokenExpiryEvent.toString())
        com.microsoft.clarity.Vn.LocationServiceAlarms.b(this)
        performLogout()
        stopSelf()
    }

    @Subscribe
    fun onMessageEvent(dnsEvent: com.microsoft.clarity.Pg.NetworkFailureEvent) {
        // Four network fields are added to the map returned by a(). The log call then reads a()
        // again.
        val eventMap = dnsEvent.a()
        eventMap["connectionStatus"] = com.microsoft.clarity.Zg.NetworkInfo.b()
        eventMap["isNetEnabled"] = com.microsoft.clarity.Zg.NetworkInfo.d().toString()
        eventMap["networkType"] = com.microsoft.clarity.Zg.NetworkInfo.c(this)
        eventMap["carrierName"] = com.microsoft.clarity.Zg.NetworkInfo.a(this)
        analytics.Analytics.logEvent(dnsEvent.b(), dnsEvent.a())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        com.microsoft.clarity.Gn.LocationServiceHooks.b(this)
        startLocationUpdates(this)
        // START_STICKY makes the system recreate the service after it is killed. Each start
        // command requests updates again with the same lazy callback.
        return START_STICKY
    }

    fun startForegroundCompat(notification: Notification) {
        try {
            // From API 34 the location foreground type is passed explicitly. 8 is the platform
            // value for the location type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    100,
                    notification,
                    LOCATION_SERVICE_TYPE
                )
            } else {
                startForeground(100, notification)
            }
        } catch (e: ForegroundServiceStartNotAllowedException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: SecurityException) {
            analytics.Analytics.logEvent("ERROR_STARTING_LOC_SERVICE")
            FirebaseCrashlytics.getInstance().recordException(e)
            showLocationFailureNotification()
        }
    }

    /**
     * Stops all location updates and cancels the location request.
     *
     * @param context Context to instantiate the client.
     */
    private fun stopLocationUpdates(context: Context): Task<Void?> {
        // onDestroy ignores the returned Task, so removal runs without waiting for it.
        return LocationServices.getFusedLocationProviderClient(context)
            .removeLocationUpdates(getLocationCallback())
    }

    /**
     * The weak reference stops a binder held by a client from keeping a destroyed service alive,
     * so getService may return null.
     */
    class LocalBinder(locationTrackingService: MiberelLocationService) : Binder() {
        private val serviceRef: WeakReference<MiberelLocationService> =
            WeakReference(locationTrackingService)

        fun getService(): MiberelLocationService? {
            return serviceRef.get()
        }
    }

    companion object {

        /**
         * True from onCreate until onDestroy.
         */
        var isRunning: Boolean = false
        /**
         * Read only in onDestroy and set through setRestartEnabled. It lets callers turn off the
         * automatic restart.
         */
        private var restartEnabled = true
        private const val LOCATION_SERVICE_TYPE=8

        fun setRestartEnabled(enabled: Boolean) {
            restartEnabled = enabled
        }

        fun createLocationCallback(service: MiberelLocationService): com.microsoft.clarity.En.LocationServiceCallback {
            // Uses the service's private handler, which is why the callback is built from the
            // service instance.
            return com.microsoft.clarity.En.LocationServiceCallback(service, service.handler)
        }

        fun restartService() {
            MiberelLocationService.restartServiceIfLoggedIn()
        }

        /**
         * Acts only while RiderApplication.foreground is true. Otherwise it logs
         * FAILED_LOC_SER_RESTART and does nothing else.
         */
        @JvmStatic
        fun restartServiceIfLoggedIn() {

            if (RiderApplication.foreground == true) {
                analytics.Analytics.logEvent("RESTARTING_LOC_SERV")
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.recordException(Exception("LocationTrackingService_Restart."))
                LocationServiceUtils.f()
                LocationServiceUtils.e()
            }
            else{

                analytics.Analytics.logEvent("FAILED_LOC_SER_RESTART")
            }
        }
    }
}
