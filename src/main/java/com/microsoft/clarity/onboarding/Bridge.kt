package com.microsoft.clarity.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.Freshchat

/** Receives the chat SDK's "restore id generated" broadcast and keeps the id for the next sign-in. */
class Bridge : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val restoreId = Freshchat.getInstance(context).restoreId
        if (!restoreId.isNullOrEmpty()) com.microsoft.clarity.ti.PreferenceStore.v("FRESHCHAT_RESTORE_ID", restoreId)
    }
}
