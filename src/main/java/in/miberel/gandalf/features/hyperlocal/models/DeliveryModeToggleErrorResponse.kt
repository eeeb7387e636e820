/*
 * Holds the error body of a delivery mode toggle call: Gson fills it from the message, intent and
 * cta keys, and any of them may be null.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeliveryModeToggleErrorResponse(
    @SerializedName("message")
    val errorMessage: String?,
    @SerializedName("intent")
    val intent: String? = null,
    @SerializedName("cta")
    val cta: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 8089L
    }
}
