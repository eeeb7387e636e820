/*
 * Reads the active network's capabilities from ConnectivityManager to classify the connection as a
 * number or a name, and reads the operator name from TelephonyManager.
 */
package com.microsoft.clarity.Zg

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import bootstrap.ContextAttacher

/** Network information (network module). */
object NetworkInfo {
    /**
     * These are the codes b() returns; d() treats every one except NOT_CONNECTED as online.
     */
    const val NOT_CONNECTED = 0
    const val WIFI = 1
    const val MOBILE = 2
    const val OTHER = 3

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        // No connectivity service or no active network yields null, which b() reports as
        // NOT_CONNECTED and c() as "NONE".
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    /** The connection status: NOT_CONNECTED, WIFI, MOBILE or OTHER. */
    @JvmStatic
    fun b(): Int {
        val caps = capabilities(ContextAttacher.getContext()) ?: return NOT_CONNECTED
        return when {
            // Internet capability is checked first, so Wi-Fi without internet counts as
            // NOT_CONNECTED; Wi-Fi wins over cellular when both are present.
            !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NOT_CONNECTED
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> MOBILE
            else -> OTHER
        }
    }

    /** Whether the active network reaches the internet. */
    @JvmStatic
    fun d(): Boolean = b() != NOT_CONNECTED

    /** The active network's type: "WIFI", "MOBILE", "OTHER" or "NONE". */
    @JvmStatic
    fun c(context: Context): String = when (capabilities(context)?.let {
        // Unlike b(), this ignores the internet capability, so a Wi-Fi network without internet
        // still reads "WIFI".
        when {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> MOBILE
            else -> OTHER
        }
    }) {
        WIFI -> "WIFI"
        MOBILE -> "MOBILE"
        OTHER -> "OTHER"
        else -> "NONE"
    }

    /** The mobile network operator's name ("" when unknown). */
    @JvmStatic
    fun a(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName ?: ""
}
