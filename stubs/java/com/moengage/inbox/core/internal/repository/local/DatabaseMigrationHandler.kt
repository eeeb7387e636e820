// Stand-in for the MoEngage inbox's database migration (see com.moengage.inbox.core.internal.InboxHandlerImpl):
// moves the inbox record (InboxStore's messages) from the unencrypted store to the encrypted one.
package com.moengage.inbox.core.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.inbox.core.internal.InboxStore

class DatabaseMigrationHandler(
    context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {
    fun migrate() {
        val messages = unencryptedDbAdapter.getString(InboxStore.KEY)
        if (messages == null) {
            unencryptedSdkInstance.logger.log { "DatabaseMigrationHandler migrate() : no inbox to move" }
            return
        }
        encryptedDbAdapter.putString(InboxStore.KEY, messages)
        unencryptedDbAdapter.remove(InboxStore.KEY)
        encryptedSdkInstance.logger.log { "DatabaseMigrationHandler migrate() : inbox moved" }
    }
}
