package com.microsoft.clarity.Vn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spanned
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.material.tabs.TabLayout
import bootstrap.ContextAttacher
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/** General helpers (CommonUtils): toasts, bus events, number formats, device feedback. */
object CommonUtils {

    /** Shows [message] as a toast of [length] on the main thread. */
    @JvmStatic
    fun u(context: Context?, message: String?, length: Int) {
        val ctx = context ?: ContextAttacher.getContext()
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            Toast.makeText(ctx, message ?: "", length).show()
        }
    }

    /** A short toast through the application. */
    @JvmStatic
    fun v(message: String?) = u(ContextAttacher.getContext(), message, Toast.LENGTH_SHORT)

    /** The rider's preferences. */
    @JvmStatic
    fun y(): com.microsoft.clarity.ti.RiderPreferences = com.microsoft.clarity.ti.RiderPreferences.B()

    /**
     * Saves the signed-in rider's login data: identity, cluster and city in the rider's preferences,
     * the token in the network session, the group and the whole record in the app store.
     */
    @JvmStatic
    fun A(loginData: `in`.miberel.gandalf.features.supply.authentication.models.LoginDO) {
        val prefs = y()
        prefs.Z1(loginData.riderID)
        prefs.s2(loginData.riderName)
        prefs.setReferralCode(loginData.riderReferralCode)
        prefs.setProfilePhoto(loginData.riderProfileImageURL)
        prefs.J2(
            `in`.miberel.gandalf.utils.extensions.getMoshi().adapter(com.google.android.gms.maps.model.LatLng::class.java)
                .toJson(com.google.android.gms.maps.model.LatLng(loginData.latitude, loginData.longitude))
        )
        com.microsoft.clarity.Ug.AuthSession.riderId(loginData.riderID)
        loginData.authTokenForNetworkCall?.takeIf { it.isNotEmpty() }?.let { com.microsoft.clarity.Ug.AuthSession.j(it) }
        com.microsoft.clarity.ti.PreferenceStore.v("LOGIN_DATA", com.google.gson.Gson().toJson(loginData))
        prefs.setClusterId(loginData.clusterId)
        prefs.setCityCode(loginData.cityCode)
        com.microsoft.clarity.ti.PreferenceStore.v("GROUP_NAME", loginData.riderGroup)
    }

    /** Posts [event] on the app's event bus. */
    @JvmStatic
    fun B(event: Any) = EventBus.getDefault().post(event)

    /** A value rounded to two decimals (distances, prices, percentages); callers format it. */
    @JvmStatic
    fun z(value: Double): Double = Math.round(value * 100) / 100.0

    /** An amount with two decimals, or none when it is whole ("250", "99.50"). */
    @JvmStatic
    fun g(amount: Double?): String {
        val a = amount ?: 0.0
        return if (a % 1.0 == 0.0) a.toLong().toString() else String.format(Locale.ENGLISH, "%.2f", a)
    }

    /** The same for an amount held as a float (payout balances and deductions). */
    @JvmStatic
    fun g(amount: Float): String = g(amount.toDouble())

    /** Text that may carry HTML markup. */
    @JvmStatic
    fun h(message: String?): Spanned = HtmlCompat.fromHtml(message ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A short vibration (a scan was read). */
    @JvmStatic
    fun d() {
        val vibrator = ContextAttacher.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
        else @Suppress("DEPRECATION") vibrator.vibrate(150)
    }

    /** A short success beep. */
    @JvmStatic
    fun E(activity: Activity?) {
        val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
        tone.startTone(ToneGenerator.TONE_PROP_ACK, 150)
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ tone.release() }, 300)
    }

    /** Makes the tabs of [tabLayout] ignore taps (they only show the position). */
    @JvmStatic
    fun f(tabLayout: TabLayout?) {
        val strip = tabLayout?.getChildAt(0) as? ViewGroup ?: return
        for (k in 0 until strip.childCount) strip.getChildAt(k).setOnTouchListener { _, _ -> true }
    }

    /** The rider's running trips, for a help ticket: the stored trip ids joined by commas, null when none. */
    @JvmStatic
    fun i(): String? = com.microsoft.clarity.ti.RiderPreferences.B().G0()?.takeIf { it.isNotEmpty() }?.sorted()?.joinToString(",")

    /** The battery level in percent. */
    @JvmStatic
    fun j(): Int {
        val bm = ContextAttacher.getContext().getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return -1
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /** An intent that opens [link] (a web or app link). */
    @JvmStatic
    fun k(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /** The first run of 4 to 6 digits in an SMS: the OTP. */
    @JvmStatic
    fun x(sms: String?): String? = sms?.let { Regex("(?<!\\d)\\d{4,6}(?!\\d)").find(it)?.value }

    /** The device's network settings screen (where a rider turns data back on). */
    @JvmStatic
    fun l(): Intent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Hands the device's FCM [token] to the chat SDK, which reaches this device with replies through it. */
    @JvmStatic
    fun D(token: String) = com.freshchat.consumer.sdk.Freshchat.getInstance(ContextAttacher.getContext()).setPushRegistrationToken(token)

    /** Records analytics event [name] with [params]. */
    @JvmStatic
    fun t(name: String, params: Map<String, Any?>) = analytics.Analytics.logEvent(name, params)
}
