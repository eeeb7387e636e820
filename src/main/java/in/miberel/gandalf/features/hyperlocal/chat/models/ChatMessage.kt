/*
 * Holds a chat message in app form; its timestamp is mutable and its status starts null.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

import androidx.annotation.Keep

@Keep
data class ChatMessage(
    val id: String,
    var timeStamp: String,
    val message: String,
    val messageType: ChatMessageType,
    var status: ChatMessageStatus? = null
)
