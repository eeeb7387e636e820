package `in`.miberel.gandalf.utils

import com.microsoft.clarity.ri.b
import analytics.Analytics
import session.SessionManager

/** Signs the rider out when the SIM the account was set up with is gone. */
object SIMEjectUtils {
    /** The SIM check failed as often as allowed: records why, then signs the rider out. */
    @JvmStatic
    fun handleSimEject(reason: String, simDataMap: HashMap<String, Any>) {
        simDataMap["reason"] = reason
        Analytics.logEvent("SIM_EJECT_LOGOUT", simDataMap)
        forceLogout(reason)
    }

    /** Clears the rider's stored session and the network token, so the app opens signed out. */
    @JvmStatic
    fun forceLogout(reason: String) {
        b.B("FORCE_LOGOUT", "reason", reason)
        com.microsoft.clarity.ti.RiderPreferences.B().a()
        com.microsoft.clarity.Ug.AuthSession.j("")
        SessionManager.getInstance().setString("AUTH_TOKEN", "")
    }
}
