// Stand-in for the MoEngage core's inbox module interface (see com.moengage.inbox.core.internal.InboxHandlerImpl):
// what the core asks of the inbox module: its info, clearing its data, moving it to the encrypted database.
package com.moengage.core.internal.inbox

import android.content.Context
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter

interface InboxHandler {
    fun getModuleInfo(): List<ModuleInfo>

    fun clearData(context: Context, sdkInstance: SdkInstance)

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )
}
