/*
 * Reports synchronously whether the active network carries the system's validated flag, calling
 * onSuccess only then and onFailure otherwise; no request goes over the network.
 */
package com.microsoft.clarity.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import bootstrap.ContextAttacher
import com.microsoft.clarity.callbacks.PingCallback

/** Connectivity check: does the active network reach the internet (the system's validated check)? */
object PingUtils {
    @JvmStatic
    fun ping(callback: PingCallback) {
        val manager = ContextAttacher.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        // A missing connectivity service yields null capabilities, which goes to onFailure like a
        // network without the flag.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) callback.onSuccess()
        else callback.onFailure()
    }
}
