package com.microsoft.clarity.lj

import android.content.Context
import com.freshchat.consumer.sdk.Freshchat

/** Opens the help chat with support. */
object SupportChat {
    @JvmStatic
    fun b(context: Context) {
        Freshchat.showConversations(context)
    }
}
