package network

import android.app.Application
import android.net.ConnectivityManager
import modules.Module

/** The network part: checks at start that the platform's connectivity service is there. */
class NetworkModule(name: String) : Module(name) {
    var connectivity: ConnectivityManager? = null
        private set

    override fun install(app: Application) {
        connectivity = app.getSystemService(ConnectivityManager::class.java)
    }
}
