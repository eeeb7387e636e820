package netstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/** Calls back with true when the default network comes up and false when it is lost. */
object NetworkConnectivity {
    @JvmStatic
    fun register(context: Context, onChange: (Any?) -> Any?) {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onChange(true)
            }

            override fun onLost(network: Network) {
                onChange(false)
            }
        })
    }
}
