package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable

@Keep
data class DeliveryModeToggleErrorResponse(
    @c("message")
    val errorMessage: String?,
    @c("intent")
    val intent: String? = null,
    @c("cta")
    val cta: String? = null
) : Serializable {
    companion object {
        /**
         * Pinned serialVersionUID; changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = 8089L
    }
}
