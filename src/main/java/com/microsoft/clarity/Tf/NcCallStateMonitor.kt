package com.microsoft.clarity.Tf

import android.app.Activity
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import `in`.miberel.gandalf.utils.extensions.dialNumber
import timber.log.Timber

/**
 * The NC sheet's call-state monitor: [d] places a direct call through the call library (reported to
 * [onInit]); while listening ([f] to [g]) the phone's call state reports the call's start (off-hook,
 * [onStart]) and end (back to idle, [onEnd]), each with the time it happened.
 */
@Suppress("DEPRECATION")
class NcCallStateMonitor(
    context: Context,
    private val activity: Activity,
    private val onInit: (Long) -> Unit,
    private val onStart: (Long) -> Unit,
    private val onEnd: (Long) -> Unit
) {
    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private var lastState = TelephonyManager.CALL_STATE_IDLE

    private val listener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            val now = System.currentTimeMillis()
            if (state == TelephonyManager.CALL_STATE_OFFHOOK && lastState != state) onStart(now)
            if (state == TelephonyManager.CALL_STATE_IDLE && lastState != state) onEnd(now)
            lastState = state
        }
    }

    /** Starts listening to the call state (needs READ_PHONE_STATE on newer phones). */
    fun f() {
        try {
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    /** Stops listening. */
    fun g() {
        telephony.listen(listener, PhoneStateListener.LISTEN_NONE)
    }

    /** Calls [number] as the app's other direct calls go ([dialNumber]: on the SIM chosen, else the dialer). */
    fun d(number: String) {
        onInit(System.currentTimeMillis())
        activity.dialNumber(number)
    }
}
