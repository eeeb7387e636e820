/*
 * Implements the inbox module's InboxHandler hooks: it reports the module name and version, wipes
 * inbox data through the repository, and hands database migration to DatabaseMigrationHandler.
 */
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.inbox.core.internal.repository.InboxRepositoryProvider
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.inbox.InboxHandler
import com.moengage.inbox.core.internal.repository.local.DatabaseMigrationHandler

internal class InboxHandlerImpl : InboxHandler {

    private val logTag = "InboxCore_3.2.0_InboxHandlerImpl"

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(
            ModuleInfo(
                "inbox-core", "3.2.0"
            )
        )
    }

    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        // Any Throwable, including errors, is caught and logged at level 1. A failure while
        // clearing is therefore logged instead of being thrown to the caller.
        try {
            sdkInstance.logger.log { "$logTag clearData() : " }

            val repository = InboxRepositoryProvider.getRepository(context, sdkInstance)
            repository.clearData()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag clearData() : " }
        }
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // A new handler is built on each call, with both SDK instances and both adapters. There is
        // no try block here, so any exception from migrate() reaches the caller.
        DatabaseMigrationHandler(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).migrate()
    }

}
