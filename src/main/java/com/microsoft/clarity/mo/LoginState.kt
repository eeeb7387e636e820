package com.microsoft.clarity.mo

import android.content.Context
import bootstrap.ContextAttacher
import session.SessionManager

/**
 * The rider's login state: signed in or not (session.SessionManager), the device id, rider id and
 * mobile number that the network module's session (Ug.AuthSession) sends and the rider's preferences hold.
 * Kotlin callers reach the members on b or b.a; Java callers through b.a_4.
 */
class LoginState {
    companion object a {
        @JvmField
        val a_4: a = this

        /** isLoggedIn */
        @JvmStatic
        fun c(): Boolean = SessionManager.getInstance().isLoggedIn

        /** the device id */
        @JvmStatic
        fun b(): String = com.microsoft.clarity.Ug.AuthSession.deviceId()

        /** setRiderId */
        @JvmStatic
        fun d(riderId: Int) {
            com.microsoft.clarity.Ug.AuthSession.riderId(riderId)
            ContextAttacher.getContext().getSharedPreferences("rider_preferences", Context.MODE_PRIVATE)
                .edit().putInt("rider_id", riderId).apply()
        }

        /** setMobile */
        @JvmStatic
        fun e(mobile: String) {
            com.microsoft.clarity.Ug.AuthSession.m(mobile)
            ContextAttacher.getContext().getSharedPreferences("rider_preferences", Context.MODE_PRIVATE)
                .edit().putString("rider_mobile", mobile).apply()
        }
    }
}
