package com.microsoft.clarity.ti

import android.content.Context
import android.content.SharedPreferences
import bootstrap.ContextAttacher

/**
 * Onboarding and referral preferences (imported elsewhere as storage.ReferralStore): the referral
 * code and deep link a new rider arrived with. c() is the shared instance.
 */
class ReferralStore private constructor(private val sp: SharedPreferences) {

    companion object {
        const val PREFS_NAME = "onboarding_referral_preferences"

        @Volatile
        private var instance: ReferralStore? = null

        @JvmStatic
        fun c(): ReferralStore = instance ?: synchronized(this) {
            instance ?: ReferralStore(ContextAttacher.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): ReferralStore = c()
    }

    /** The referral code the rider arrived with; "" when none. */
    fun d(): String = sp.getString("referral_code", "") ?: ""
    fun getReferralCode(): String = d()
    fun setReferralCode(code: String?) = sp.edit().putString("referral_code", code ?: "").apply()

    /** The deep link the app was opened with. */
    fun getDeepLinkUrl(): String? = sp.getString("deep_link_url", null)
    fun setDeepLinkUrl(url: String?) = sp.edit().putString("deep_link_url", url).apply()

    /** The installed app's version code (0 without a context). */
    fun a(context: Context?): Int {
        val ctx = context ?: return 0
        @Suppress("DEPRECATION")
        return ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
    }

    /** Whether the e-com location feature is on (remote config ECOM_LOCATION_FEATURE). */
    fun i(enabled: Boolean) = sp.edit().putBoolean("ECOM_LOCATION_FEATURE", enabled).apply()

    /** The screen that asks for GPS in e-com (remote config ECOM_GPS_PROMPT_SCREEN). */
    fun h(screen: String?) = sp.edit().putString("ECOM_GPS_PROMPT_SCREEN", screen).apply()
}
