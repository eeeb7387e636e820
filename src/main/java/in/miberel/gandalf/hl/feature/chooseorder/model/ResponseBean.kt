/*
 * Wraps a server reply that carries only an optional message text.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseBean(
    @SerializedName("message") val message: String?,
)
