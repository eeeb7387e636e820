package com.microsoft.clarity.lj

import android.content.Context
import com.freshchat.consumer.sdk.Freshchat

/** Opens the help chat with support. */
object a {
    @JvmStatic
    fun b(context: Context) {
        Freshchat.showConversations(context)
    }
}
