/*
 * Watches SIM state broadcasts and reacts only to the states ABSENT, READY and LOADED. On ABSENT,
 * a logged-in user is force-logged-out when the remote flag allows it, after
 * SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE is set in SessionPreferences. READY and LOADED are only
 * logged to analytics.
 */
package `in`.miberel.gandalf.utils.receivers

import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import config.RemoteConfigManager
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.utils.SIMEjectUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import session.SessionManager
import session.SessionPreferences

class SimEjectReceiver : BroadcastReceiver() {
    private val TAG = "SimEjectReceiver"
    private val appContext: Context = RiderApp.getInstance().applicationContext
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or missing extra yields null, which matches no branch, so nothing happens.
        val state = intent?.getStringExtra("ss")
        if (state == "ABSENT") {
            Log.i(TAG, "Sim Ejected")
            Analytics.logEvent("SIM_EJECTED_BROADCAST_RECEIVED")
            val sessionManager = SessionManager.getInstance()
            if (sessionManager.isLoggedIn() && RemoteConfigManager.getInstance()
                    .getBoolean("SIM_EJECTION_BROADCAST_FEATURE_ENABLED")
            ) {
                // Inside one coroutine, the preference write runs before forceLogout, so the flag
                // is already set when logout begins.
                GlobalScope.launch {
                    SessionPreferences()
                        .setBoolean("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE", true)
                    SIMEjectUtils.forceLogout("force_logout_sim_ejected_broadcast")
                }
            }
        } else if (state == "READY" || state == "LOADED") {
            // The state is attached as an attribute, so the two inserted states stay
            // distinguishable in analytics.
            Analytics.logEventWithAttribute("SIM_INSERTED_BROADCAST_RECEIVED", "state", state)
        }
    }
}
