/*
 * Models the Gson-parsed rider welcome response: a status flag, a message and an optional
 * WelcomeData payload, all Java-serializable.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RiderWelcomeData(
    @SerializedName("data") val data: WelcomeData? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") var isStatus: Boolean = false
) : Serializable
