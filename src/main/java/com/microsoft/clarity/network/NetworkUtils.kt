/*
 * Reads the active network's capabilities from the system connectivity service and turns them into
 * a yes/no internet check or a transport label. Both paths share the private lookup, and both
 * treat a missing service or network as no connection.
 */
package com.microsoft.clarity.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import bootstrap.ContextAttacher

/** The device's network state. */
object NetworkUtils {
    private fun capabilities(context: Context): NetworkCapabilities? {
        // A missing service yields null, which both callers read as no network.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    /** True when an active network offers internet. */
    @JvmStatic
    fun isNetworkEnabled(): Boolean =
        capabilities(ContextAttacher.getContext())?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** "WIFI", "CELLULAR", "ETHERNET", "OTHER", or "NONE" without an active network. */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val caps = capabilities(context) ?: return "NONE"
        return when {
            // The order of checks decides the label when a network has several transports: Wi-Fi
            // wins over cellular, so a network with both reports "WIFI".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }
}
