// Stand-in for the MoEngage inbox's repository provider (see com.moengage.inbox.core.internal.InboxHandlerImpl):
// one InboxRepository per app id.
package com.moengage.inbox.core.internal.repository

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object InboxRepositoryProvider {
    private val repositories = mutableMapOf<String, InboxRepository>()

    @Synchronized
    fun getRepository(context: Context, sdkInstance: SdkInstance): InboxRepository =
        repositories.getOrPut(sdkInstance.appId) { InboxRepository(context.applicationContext, sdkInstance) }
}
