// Stand-in for the MoEngage inbox's repository (see com.moengage.inbox.core.internal.InboxHandlerImpl):
// the inbox of one SdkInstance, kept by InboxStore.
package com.moengage.inbox.core.internal.repository

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.internal.InboxStore

class InboxRepository(private val context: Context, val sdkInstance: SdkInstance) {
    fun clearData() {
        InboxStore.clear(context)
    }
}
