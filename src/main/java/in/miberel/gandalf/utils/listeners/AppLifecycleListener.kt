/*
 * Checks the SIM and toggles the floating widget as the lifecycle owner starts and stops. On start
 * it stops the widget service and may compare the active subscription IDs with a saved set,
 * sending each outcome to Analytics. A missing or removed SIM goes to handleSimFailure, which
 * counts attempts under SIM_CHECK_FAILED_ATTEMPT and calls SIMEjectUtils once a remote-config
 * threshold is reached. On stop it starts the widget only if the OS version, a remote manufacturer
 * list, overlay permission and two state checks all pass.
 */
package `in`.miberel.gandalf.utils.listeners

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.Analytics
import com.google.firebase.perf.FirebasePerformance
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.SIMEjectUtils
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getRemoteConfig
import `in`.miberel.gandalf.utils.services.floatingWidgetService.FloatingWidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AppLifecycleListener : DefaultLifecycleObserver {
    /**
     * Captured at construction, so RiderApplication.getInstance() must already return the app when
     * this listener is built.
     */
    val context: Context = RiderApplication.getInstance().applicationContext

    override fun onStart(owner: LifecycleOwner) {
        val appTrace = FirebasePerformance.startTrace("onStartAppLifecycleTrace")
        // The SIM check runs only when LoginState.c() is true and the IS_SIM_DETECTION_DISABLED
        // lookup is false.
        if(com.microsoft.clarity.mo.LoginState.c() && !PreferenceStore.b("IS_SIM_DETECTION_DISABLED")) {
            CoroutineScope(Dispatchers.Main).launch {
                if (hasPhoneStatePermission(context)) {
                    checkSimChange()
                } else {
                    logNoPermission()
                }
            }
        }
        // Every start stops the floating widget, and onStop decides whether to start it again.
        val bubbleWidget = Intent(context, FloatingWidgetService::class.java)
        context.stopService(bubbleWidget)
        // The trace ends without waiting for the launched SIM check, so that work is not timed.
        appTrace.stop()
    }

    // Compares the active SIM subscriptions with the ones stored on the first check.
    private suspend fun checkSimChange() {
        val subscriptionManager = context.getSystemService<SubscriptionManager>()
        // This value can be null, and null is handled apart from an empty list below.
        val currentList = subscriptionManager?.activeSubscriptionInfoList

        val currentIds = LinkedHashSet<String>()

        val simDataMap = hashMapOf<String, Any>()
        simDataMap["is_sim_changed"] = PreferenceStore.b("TRUE_IS_SIM_CHANGED")
        simDataMap["login_details"] = PreferenceStore.l("LOGIN_SIM_DATA_LOGS")

        val currentLogs = StringBuilder()
        currentList?.forEach { info ->
            currentIds.add(info.subscriptionId.toString())
            // Builds entries like "ID:3,SSI:0,DN:Name,CI:1;" for the analytics map. CI is added
            // only from Android Q, where carrierId exists.
            val commonInfo = "ID:${info.subscriptionId},SSI:${info.simSlotIndex}," +
            "DN:${info.displayName}"
            val apiSpecial = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ",CI:${info.carrierId}" else ""
            currentLogs.append(commonInfo).append(apiSpecial).append(";")
        }
        simDataMap["current_details"] = currentLogs.toString()

        when {
            // A null list is only logged and, unlike an empty one, does not count toward the
            // failure threshold.
            currentList == null -> Analytics.logEvent("SIM_INFOLIST_NULL_CURRENT", simDataMap)
            currentList.isEmpty() -> {
                Analytics.logEvent("SIM_INFOLIST_EMPTY_CURRENT", simDataMap)
                handleSimFailure(reason = "no_sim_detected", simDataMap)
            }
            else -> {
                val lastIds = PreferenceStore.n("INSTALLED_SIM_DATA", null)

                // Extra SIMs are allowed. Saved {1} with current {1,2} is valid, but saved {1,2}
                // with current {2} is a mismatch.
                if (lastIds != null && currentIds.containsAll(lastIds)) {
                    Analytics.logEvent("SIM_INFOLIST_VALID_CURRENT", simDataMap)
                    PreferenceStore.t("SIM_CHECK_FAILED_ATTEMPT", 1)
                } else if (lastIds != null) {
                    Analytics.logEvent("SIM_INFOLIST_MISMATCH_CURRENT", simDataMap)
                    handleSimFailure(reason = "sim_removed", simDataMap)
                } else {
                    PreferenceStore.w("INSTALLED_SIM_DATA", currentIds)
                }
            }
        }
    }

    private fun hasPhoneStatePermission(context: Context): Boolean {
        val permission = Manifest.permission.READ_PHONE_STATE
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun logNoPermission() {
        getCrashlytics().log("No Permission to Read Phone State")
    }

    override fun onStop(owner: LifecycleOwner) {
        val context = RiderApplication.getInstance().applicationContext
        val bubbleWidget = Intent(context, FloatingWidgetService::class.java)
        // SDK_INT must be strictly above the remote-config value, so a value of 28 allows API 29
        // and up.
        if (Build.VERSION.SDK_INT > FirebaseRemoteConfig.getInstance().getLong("FLOATING_ACTION_OS_VERSION") && isWidgetSupportedManufacturer() && Settings.canDrawOverlays(context)) {
            if(com.microsoft.clarity.mo.LoginState.c() && RiderPreferences.B().Q()) {
                context.startService(bubbleWidget)
                Analytics.logEvent("APP_FLOATING_WIDGET_DISPLAYED")
            } else {
                context.stopService(bubbleWidget)
            }
        } else {
            LogInstrumentation.i("FloatingWidget", "No Permission or is not valid manufacturer.")
        }
    }

    private fun isWidgetSupportedManufacturer(): Boolean {
        val response = FirebaseRemoteConfig.getInstance().getString("service_widget_device_list")
        // Expects JSON like {"devices":[{"name":"..."}]}. An empty value, a missing field or
        // malformed JSON all give false.
        if (response.length > 0)
            try {
                val jsonObject = JSONObject(response)
                val jsonArray = jsonObject.getJSONArray("devices")
                for (i in 0 until jsonArray.length()) {
                    val arrayObject = jsonArray.getJSONObject(i)
                    val name = arrayObject.getString("name")
                    if (Build.MANUFACTURER.equals(name, true))
                        return true
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        return false
    }

    private suspend fun handleSimFailure(reason: String, simDataMap: HashMap<String, Any>) {
        // If attempts reads 1 and the threshold is 3, the first two failures pass 2 and then 3 to
        // PreferenceStore.t, and the third calls handleSimEject. A threshold of 1 or less ejects
        // at once.
        val attempts = PreferenceStore.h("SIM_CHECK_FAILED_ATTEMPT", 1)
        val maxAttempts = getRemoteConfig().p("SIM_NOT_DETECTED_THRESHOLD")

        if (attempts < maxAttempts) {
            PreferenceStore.t("SIM_CHECK_FAILED_ATTEMPT", attempts + 1)
        } else {
            SIMEjectUtils.handleSimEject(reason = reason, simDataMap)
        }
    }
}
