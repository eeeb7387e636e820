package com.microsoft.clarity.Qk

import com.google.gson.Gson
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.utils.extensions.getStringRes

/** Document rejection (duplicate, blacklisted, failed upload): reading the server's answer. */
class a private constructor() {
    companion object {
        /** The rejection the server's error meta holds; null when it holds none. */
        @JvmStatic
        fun c(meta: Any): ReclaimAccountDataHolder? {
            if (meta is ReclaimAccountDataHolder) return meta
            return try {
                val gson = Gson()
                gson.fromJson(gson.toJsonTree(meta), ReclaimAccountDataHolder::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /** The text shown on a document for its rejection. */
        @JvmStatic
        fun b(rejection: RejectionUseCases): String = getStringRes(
            when (rejection) {
                RejectionUseCases.DUPLICATE_DOCUMENT -> R.string.auth_document_duplicate
                RejectionUseCases.ID_BLACKLISTED -> R.string.auth_document_blacklisted
                RejectionUseCases.UPLOAD_FAILURE -> R.string.auth_document_upload_failed
            }
        )
    }
}
