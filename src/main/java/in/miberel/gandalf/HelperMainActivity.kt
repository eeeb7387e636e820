package `in`.miberel.gandalf

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.navigation.NavDestination

import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.o
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.AppLanguage
import kotlinx.coroutines.delay
import com.microsoft.clarity.eo.f
import androidx.core.app.NotificationManagerCompat
import com.microsoft.clarity.ti.SettingsHelper
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.ti.ReferralStore
import com.microsoft.clarity.uj.BatteryOptimization
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import `in`.miberel.gandalf.core.coreConstants.AppLocale
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.home_v3.models.AccountSuspensionData
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isVivoDevice
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker

import java.text.ParseException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object HelperMainActivity {

    private fun onBatteryDialogDismissClicked(
        dialog: BottomSheetDialog,
        context: Context,
        activity: MainActivity,
        view: View?
    ) {
        // The dialog is dismissed first, so it does not stay on screen over whatever the next call
        // opens.
        dialog.dismiss()
        BatteryOptimization.a_4.a(context, activity, 1962)
    }

    private fun onBatteryDialogHomeClicked(context: Context, view: View?) {
        goToHomeScreen(context)
    }

    /**
     * Checks if the user's suspension period has expired.
     *
     * If the account is flagged as suspended and a valid suspension end time exists,
     * this function verifies whether the current time has passed the end time.
     * If the suspension has expired, it clears the stored suspension flag and data.
     */
    fun checkAccountSuspensionStatus() {
        // Both the flag and non-empty stored data are required before any parsing is attempted.
        if(RiderPreferences.B().R() && !TextUtils.isEmpty(RiderPreferences.B().C0())){
            val suspensionData: AccountSuspensionData = GsonInstrumentation.fromJson(
                com.google.gson.Gson(),
                RiderPreferences.B().C0(),
                AccountSuspensionData::class.java
            )
            // A null end time leaves the suspension in place, and nothing is cleared.
            if(suspensionData.suspensionEndTime != null) {
                // An unparseable end time is reported with custom keys and then treated like a
                // missing one, so the stored suspension stays.
                val suspensionEndTime = try {
                    com.microsoft.clarity.Zn.DateTimeUtils.z().parse(suspensionData.suspensionEndTime)
                } catch (ex: ParseException) {
                    FirebaseCrashlytics.getInstance().setCustomKey("issue_type", "parse_issue")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "location",
                        "checkAccountSuspensionStatus"
                    )

                    FirebaseCrashlytics.getInstance().recordException(ex)
                    null
                }
                suspensionEndTime?.let {
                    // The comparison is strictly after the end time, so at the exact millisecond
                    // the suspension still holds. Both stored values are cleared together, so
                    // later calls skip parsing.
                    if(System.currentTimeMillis() > it.time){
                        RiderPreferences.B().J1(false)
                        RiderPreferences.B().y2(null)
                    }
                }
            }

        }
    }

    /**
     * Checks the installed version of Google Play Services on the device.
     *
     * If the version is known and below the expected threshold (498), the function
     * turns off a user preference flag.
     *
     * @param context The context used to retrieve the Play Services version.
     */
    fun checkPlayServicesVersion(context: Context) {
        val requiredPlayServicesVersion = 498
        val playServicesVersion =
            ReferralStore.c()
                .a(context)
        // 0 means the version is unknown and leaves the preference unchanged. For example, 497
        // turns it off, while 498 and above keep it.
        if (playServicesVersion != 0 && playServicesVersion < requiredPlayServicesVersion) {
            RiderPreferences.B().m2(false)
        }
    }

    /**
     * Handles intents that originate from the "Fixed Store" feature.
     *
     * If the intent includes a specific extra (`IS_FROM_FIXED_STORE`), it logs the analytics event,
     * updates the stored fixed store dialog preference, and posts an event carrying the
     * `demand_id` and `broadcast_id` extras.
     *
     * @param intent The incoming intent to be processed.
     */
    fun handleFixedStoreIntent(intent: Intent) {
        if (intent.hasExtra("IS_FROM_FIXED_STORE")) {
            analytics.Analytics.logEvent("FIXED_STORE_PN_CLICKED")
            com.microsoft.clarity.ti.PreferenceStore.a_4.x("SHOULD_SHOW_FIXED_STORE_DIALOG")
            // Missing ids default to 0, and the event is still posted with them.
            val demandId = intent.getIntExtra("demand_id", 0)
            val broadcastId = intent.getIntExtra("broadcast_id", 0)
            EventBus.getDefault().post(com.microsoft.clarity.Yi.FixedStoreDemandOpenedEvent(demandId, broadcastId, false))
        }
    }

    /**
     * Applies the default English locale to the app if a locale setup is needed.
     *
     * If [needsLocaleSetup] returns true, this function sets the app language to English
     * and stores a flag marking that the default language has been applied.
     *
     * @param context The context used to check whether a locale setup is needed.
     */
    fun applyDefaultLocale(context: Context) {
        if (needsLocaleSetup(context)) {
            AppLanguage.i(
                ApplicationUtils.getContext(),
                AppLocale.EN
            )
            SettingsHelper.E(true)
        }
    }

    /**
     * Loads and initializes feature flags from external sources.
     *
     * This function retrieves configuration values related to partial delivery float support,
     * the ecom location feature, and GPS prompt screen display logic, and stores them into
     * the respective preference and configuration systems.
     */
    fun loadFeatureFlags() {
        val preferenceStore = ReferralStore.c()
        SettingsHelper.H(FirebaseRemoteConfig.getInstance().getBoolean("PARTIAL_DELIVERY_QTY_FLOAT"))
        preferenceStore.i(FirebaseRemoteConfig.getInstance().getBoolean("ECOM_LOCATION_FEATURE"))
        preferenceStore.h(FirebaseRemoteConfig.getInstance().getString("ECOM_GPS_PROMPT_SCREEN"))
    }

    /**
     * Logs the current notification permission and channel states for the app.
     *
     * This function checks whether notifications are enabled at the system level
     * and collects the importance levels of all available notification channels.
     * It reports these details to the analytics system under the event "NOTIFS BLOCKED STATUS".
     *
     * @param context The context used to access the notification manager.
     */
    fun logNotificationStatus(context: Context) {
        try {
            // Notification channels exist only from API 26, so older devices log nothing at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = NotificationManagerCompat.from(context)
                val log = HashMap<String, Any?>()
                log["are_notifs_enabled"] = notificationManager.areNotificationsEnabled()

                val channels: List<NotificationChannel> = notificationManager.notificationChannels
                for (channel in channels) {
                    // Entries are keyed by channel display name, so channels sharing a name
                    // overwrite each other. A channel named "are_notifs_enabled" would replace the
                    // global flag.
                    log[channel.name.toString()] = channel.importance
                }
                analytics.Analytics.logEvent("NOTIFS BLOCKED STATUS", log)
            }
        } catch (ex: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Fetches data and refreshes the media upload worker if conditions are met.
     *
     * This function checks if the activity was launched due to a logout event. If not,
     * and if a user object is present, it fetches data after a delay when onboarding is
     * complete and active, and then refreshes the background media upload worker.
     *
     * @param context The application context used for worker enqueuing.
     * @param intent The intent that launched the activity, used to check for logout events.
     * @param userObj The current user session object.
     */
    suspend fun fetchDataAndRefreshMediaWorker(context: Context, intent: Intent, userObj: RiderPreferences?) {
        // A logout launch skips everything, including the upload check below.
        if (intent.hasExtra("LOGOUT EVENT")) {
            return
        }
        if (userObj != null) {
            if (!userObj.s0() && com.microsoft.clarity.ti.PreferenceStore.a_4
                    .b("IS_ONBOARDING_COMPLETE_AND_ACTIVE")
            ) {
                delay(5000L)
                com.microsoft.clarity.uk.InAppMessageHelper.a.b()
            }
        } else {
            // With no user the function returns before the upload check, so the worker is never
            // refreshed.
            return
        }

        if (com.microsoft.clarity.Zg.NetworkInfo.b() != 0) {
            val entries = RoomDb.getInstance().getS3UploadDao()
                .getEntries(0, 2)

            // Scheduling needs at least two returned entries; null or a single entry schedules
            // nothing.
            if (entries != null && entries.size > 1) {
                MediaUploadWorker.schedule(context, enqueue = false, isAdhoc = true)
            }
        }
    }

    /**
     * Initializes the Freshchat SDK with the necessary configurations.
     *
     * The function also stores a flag marking Freshchat as initialized.
     *
     * @param context The application context used to initialize the Freshchat instance.
     */
    fun initFreshchat(context: Context) {
        // The flag is set before init, so it stays true even if initialisation below throws.
        com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_FRESHCHAT_INITIALIZED", true)
        val freshConfig = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        )
        freshConfig.domain = "https://msdk.in.freshchat.com"
        freshConfig.isCameraCaptureEnabled = true
        freshConfig.isGallerySelectionEnabled = true
        freshConfig.isResponseExpectationEnabled = true

        // Any exception from init or notification setup is recorded, not rethrown, and startup
        // continues without chat.
        @Suppress("TooGenericExceptionCaught")
        try {
            val freshchat = Freshchat.getInstance(context)
            freshchat.init(freshConfig)
            val notificationConfig = FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true)
                .launchActivityOnFinish(MainActivity::class.java.name)
                .setPriority(NotificationCompat.PRIORITY_MAX)

            freshchat.setNotificationConfig(notificationConfig)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

    }

    /**
     * Checks whether the app's locale needs to be set up.
     *
     * This function returns `true` if the current app locale is not set, or if [b.l] returns
     * `false` and the current app locale is not Hindi (`HI`).
     *
     * @param context The context used to retrieve the current locale.
     * @return `true` if the locale needs to be set; `false` otherwise.
     */
    fun needsLocaleSetup(context: Context): Boolean {
        // An unset locale short-circuits, so b.l is only consulted once some locale exists.
        return AppLanguage.d(context) == AppLocale.NONE || (!SettingsHelper.l(context)
                && AppLanguage.d(context) != AppLocale.HI
                )
    }

    /**
     * Determines whether the "display over other apps" permission (floating widget) is required for the current device.
     *
     * This logic is based on feature flags and device-specific conditions. The result is used to determine if the
     * app should prompt the user to enable the floating widget permission.
     *
     * @return `true` if the floating widget permission is required, `false` otherwise.
     */
    fun needsFloatingWidgetPermission(): Boolean {
        val isFloatingWidgetMandatoryForVivo = FirebaseRemoteConfig.getInstance().getBoolean("IS_FLOATING_WIDGET_MANDATORY_FOR_VIVO")
        val isDisplayOverOtherAppsMandatory = getFeatureFlags().k("BT_DISPLAY_OVER_OTHER_APPS_MANDATORY")
        // The device-specific flag counts only when isVivoDevice() is true; the general flag
        // applies on every device.
        val isVivoRequired = isVivoDevice() && isFloatingWidgetMandatoryForVivo
        return isVivoRequired || isDisplayOverOtherAppsMandatory
    }

    /**
     * Checks whether the rider onboarding process is complete.
     *
     * This function checks the onboarding state helper, a non-zero user id,
     * and the onboarding completion flag in preferences.
     *
     * @return `true` if the onboarding is complete; `false` otherwise.
     */
    fun isOnboardingComplete(): Boolean {
        // All three must hold. A user id of 0 always counts as not onboarded.
        return (com.microsoft.clarity.mo.LoginState.a_4.c() &&
                RiderPreferences.B().w0() != 0
                && com.microsoft.clarity.ti.PreferenceStore.a_4.c("IS_ONBOARDING_COMPLETE", true))
    }

    /**
     * Checks whether the current device is part of the approved service widget device list.
     *
     * This function retrieves the list of valid device names from remote configuration
     * and compares each entry with the current device's manufacturer.
     *
     * @return `true` if the device's manufacturer is in the approved list; `false` otherwise.
     */
    fun isServiceWidgetDevice(): Boolean {
        var serviceWidgetDeviceList = FirebaseRemoteConfig.getInstance()
            .getString("service_widget_device_list")
        // The expected shape is {"devices":[{"name":"..."}]}. Matching ignores case, so "ABC"
        // matches "abc". An empty config returns false without parsing.
        if (serviceWidgetDeviceList.isNotEmpty()){
            try {
                val jsonObject = JSONObject(serviceWidgetDeviceList)
                val devicesArray = jsonObject.getJSONArray("devices")
                val length = devicesArray.length()
                for (i in 0 until length) {
                    val deviceObject = devicesArray.getJSONObject(i)
                    val name = deviceObject.getString("name")
                    if (Build.MANUFACTURER.equals(name, true)){
                        return true
                    }
                }
            }catch (jException: JSONException){
                FirebaseCrashlytics.getInstance().recordException(jException)
                jException.printStackTrace()
            }
        }
        return false
    }



    /**
     * Checks if the app has been granted battery optimization exception.
     *
     * @param context Context used to access system services.
     * @param packageName The package name of the app to check.
     * @return True if the app is ignoring battery optimizations, false otherwise.
     */
    fun isIgnoringBatteryOptimizations2(context: Context, packageName: String): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * Navigates the user to the device's home screen.
     *
     * This function starts an intent to open the home launcher.
     *
     * @param context The context used to start the activity.
     */
    fun goToHomeScreen(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is required because context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun initPushServices() {
        com.microsoft.clarity.ri.b.N()
        f.F()
    }

    fun setCrashlyticsUserId() {
        FirebaseCrashlytics.getInstance().setUserId(RiderPreferences.B().w0().toString())
    }

    fun isBottomNavDestination(navDestination: NavDestination): Boolean {
        return listOf(g.Pa, g.Ib, g.Dk, g.x6, g.Yj, g.p0)
            .contains(navDestination.id)
    }

    fun showBatteryOptimizationDialog(context: Context, activity: MainActivity, packageName: String) {
        val dialog = BottomSheetDialog(context, o.f)
        dialog.setContentView(h.R)

        // The !! throws if the inflated layout lacks either view.
        dialog.findViewById<View>(g.al)!!.setOnClickListener { view ->
            onBatteryDialogDismissClicked(dialog, context, activity, view)
        }

        dialog.findViewById<View>(g.bl)!!.setOnClickListener { view ->
            onBatteryDialogHomeClicked(context, view)
        }

        // Back presses and outside taps do nothing, so only the two buttons close the flow.
        dialog.setCancelable(false)

        // Listeners are wired regardless, but the dialog is shown only while the app is still
        // subject to battery optimization.
        if (!isIgnoringBatteryOptimizations2(context, packageName)) dialog.show()
    }

    /**
     * Handles the logout flow based on the provided intent.
     *
     * If the intent does not contain the logout event extra, it runs the logout
     * and cleanup steps using the given context.
     *
     * @param intent Intent passed to the activity, used to determine if logout is triggered.
     * @param context The context used by the logout steps.
     */
    fun handleLogout(intent: Intent, context: Context) {
        val isLogout = intent.hasExtra("LOGOUT EVENT")
        // The steps run only when the logout extra is absent, and always in this order.
        if (!isLogout) {
            com.microsoft.clarity.Vn.LocationServiceAlarms.f(context)
            com.microsoft.clarity.cn.BikeTaxiWatchdogAlarm.a.c(context)
            com.microsoft.clarity.Vn.LocationServiceAlarms.e()
        }
    }
}
