/*
 * Carries one chat message in the backend's shape, with every field kept as a raw string.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BackendChatMessage(
    val message_id: String,
    val msg_time: String,
    val message_data: String,
    val source: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 77792
    }
}
