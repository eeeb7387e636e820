// Stand-in for Firebase Remote Config's server, which cannot be reached from here. It gives the app
// the values of the "remote_config" section of the backend stand-in's data file
// (stubs/backend-data.json) as a successful fetch and activation leave them on the device:
// Firebase's own stored config (the fetched and the activated copy, written through its storage
// client) and its settings' record of the successful fetch. FirebaseRemoteConfig loads them when it
// starts, so its getters (and the app's RemoteConfigManager) return them, and a fetch that the app
// asks for within the minimum fetch interval is answered from them, as after a real fetch.
package stubs.remoteconfig

import android.content.Context
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Date

object RemoteConfigStandIn {
    /**
     * Hands [context]'s Firebase app the "remote_config" values of [dataFile]: each key's value as the
     * server sends it, as text (a JSON object or list as its JSON text). Runs before FirebaseApp is
     * initialised, since remote config reads its stored values when FirebaseApp starts.
     */
    @JvmStatic
    fun serve(context: Context, dataFile: File) {
        val section = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonObject("remote_config")
            ?: JsonObject()
        val values = section.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else value.toString()
        }
        val fetchTime = Date()
        val config = ConfigContainer.newBuilder().replaceConfigsWith(values).withFetchTime(fetchTime).build()
        val prefix = "frc_" + FirebaseOptions.fromResource(context)!!.applicationId + "_" +
            RemoteConfigComponent.DEFAULT_NAMESPACE + "_"
        for (file in listOf(RemoteConfigComponent.FETCH_FILE_NAME, RemoteConfigComponent.ACTIVATE_FILE_NAME)) {
            ConfigStorageClient.getInstance(context, "$prefix$file.json").write(config)
        }
        context.getSharedPreferences(prefix + "settings", Context.MODE_PRIVATE).edit()
            .putInt("last_fetch_status", FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS)
            .putLong("last_fetch_time_in_millis", fetchTime.time)
            .commit()
    }
}
