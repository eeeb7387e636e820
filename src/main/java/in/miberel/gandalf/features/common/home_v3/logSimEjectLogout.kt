package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Vn.CommonUtils

/**
 * Logs the login and current SIM details when a force logout is caused by SIM ejection.
 */
internal fun logSimEjectLogout() {
    // Both keys are always present, even when a lookup returns nothing.
    val data = hashMapOf(
        "login_details" to com.microsoft.clarity.ti.PreferenceStore.a_4.l("LOGIN_SIM_DATA_LOGS"),
        "current_details" to com.microsoft.clarity.ti.PreferenceStore.a_4.l("CURRENT_SIM_DATA_LOGS"),
    )
    CommonUtils.t("force_logout_sim_ejected", data)
}
