/*
 * Wraps the backend's list of chat messages so the whole batch can be serialized.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatMessageResponse(
    val messages: ArrayList<BackendChatMessage>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 77791
    }
}
