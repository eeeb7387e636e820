@file:JvmName("ChatMapperKt")

package com.microsoft.clarity.mapper

import `in`.miberel.gandalf.features.hyperlocal.chat.models.BackendChatMessage
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessage
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageStatus
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageType
import `in`.miberel.gandalf.utils.extensions.decodeBase64

/**
 * A chat history item as the screen shows it: the text travels Base64-encoded; messages from the
 * rider ("RIDER") are the sent ones, all others were received.
 */
fun BackendChatMessage.asChatMessage(): ChatMessage {
    val sent = source.equals("RIDER", ignoreCase = true)
    return ChatMessage(
        id = message_id,
        timeStamp = msg_time,
        message = decodeBase64(message_data),
        messageType = if (sent) ChatMessageType.SENT else ChatMessageType.RECEIVED,
        status = if (sent) ChatMessageStatus.SENT else null
    )
}
