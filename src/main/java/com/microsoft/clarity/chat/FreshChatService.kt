package com.microsoft.clarity.chat

import bootstrap.ContextAttacher
import com.freshchat.consumer.sdk.Freshchat

/** The in-app chat under the name these callers use. */
object FreshChatService {
    /** The signed-out rider's chat user and conversations are reset. */
    @JvmStatic
    fun logOut() = Freshchat.resetUser(ContextAttacher.getContext())
}
