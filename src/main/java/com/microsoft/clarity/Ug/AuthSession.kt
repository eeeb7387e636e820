package com.microsoft.clarity.Ug

import android.content.Context
import android.content.SharedPreferences
import com.miberel.network.authentication.enums.DatastoreKeys
import com.microsoft.clarity.Jg.AppContext

/**
 * The network module's session: the rider's token, rider id, phone number and device id, kept in
 * the module's SharedPreferences under the [DatastoreKeys] names.
 */
object AuthSession {
    @JvmField
    val a: AuthSession = this

    /** The rider's preferences file, which SessionManager reads the token from too. */
    private const val FILE = "rider_preferences"

    private fun prefs(): SharedPreferences? =
        AppContext.b()?.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun read(key: DatastoreKeys): String = prefs()?.getString(key.name, null) ?: ""

    private fun write(key: DatastoreKeys, value: String) {
        prefs()?.edit()?.putString(key.name, value)?.apply()
    }

    /** Binds the session to the app and records the device, rider and phone number. */
    @JvmStatic
    fun h(context: Context, deviceId: String, riderId: Int, mobile: String) {
        AppContext.a(context)
        write(DatastoreKeys.DEVICE_ID, deviceId)
        write(DatastoreKeys.RIDER_ID, riderId.toString())
        write(DatastoreKeys.RIDER_PHONE_NUMBER, mobile)
    }

    /** The current session token, empty when signed out. */
    @JvmStatic
    fun c(): String = read(DatastoreKeys.AUTH_TOKEN)

    @JvmStatic
    fun j(token: String) = write(DatastoreKeys.AUTH_TOKEN, token)

    @JvmStatic
    fun m(mobile: String) = write(DatastoreKeys.RIDER_PHONE_NUMBER, mobile)

    @JvmStatic
    fun riderId(): Int = read(DatastoreKeys.RIDER_ID).toIntOrNull() ?: 0

    @JvmStatic
    fun riderId(riderId: Int) = write(DatastoreKeys.RIDER_ID, riderId.toString())

    @JvmStatic
    fun deviceId(): String = read(DatastoreKeys.DEVICE_ID)
}
