package com.microsoft.clarity.Qk

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.databinding.DocsStatusDialogBinding
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RouteApi
import `in`.miberel.gandalf.utils.extensions.getStringRes

/**
 * Document rejection (duplicate, blacklisted, failed upload): the sheet that tells the rider, and reading
 * the server's answer. A duplicate document may be reclaimed: [listener] (the screen) confirms and goes on
 * by [routeApi]; a blacklisted one is marked on its document.
 */
class DocumentRejectionSheet(
    private val context: Context,
    private val listener: DocumentRejectionListener,
    private val holder: ReclaimAccountDataHolder,
    private val routeApi: RouteApi?
) {
    private val sheet = BottomSheetDialog(context)

    /** Shows the sheet; it closes only through its buttons. */
    fun b() {
        val binding = DocsStatusDialogBinding.inflate(LayoutInflater.from(context))
        val status = holder.getStatus()
        val documentId = holder.number.orEmpty()
        with(binding) {
            docsStatusProgress.isVisible = false
            docsStatusTitle.text = holder.documentTitle ?: b(status)
            docsStatusMessage.text = listOfNotNull(
                b(status),
                holder.number?.let { context.getString(R.string.docsb_document_number, it) },
                holder.phoneNumber?.let { context.getString(R.string.docsb_linked_phone, it) }
            ).joinToString("\n")
            when (status) {
                RejectionUseCases.DUPLICATE_DOCUMENT -> {
                    // The screen asks for confirmation and dismisses the sheet once the rider proceeds.
                    docsStatusPrimary.setText(R.string.docsb_reclaim_account)
                    docsStatusPrimary.setOnClickListener { listener.A1(holder.documentType, documentId, sheet, routeApi) }
                    docsStatusSecondary.setText(R.string.docsb_cancel)
                    docsStatusSecondary.setOnClickListener {
                        sheet.dismiss()
                        listener.N0()
                    }
                }
                RejectionUseCases.ID_BLACKLISTED -> {
                    docsStatusPrimary.setText(R.string.docsb_ok)
                    docsStatusPrimary.setOnClickListener {
                        sheet.dismiss()
                        listener.D0(holder.documentType, documentId)
                    }
                    docsStatusSecondary.isVisible = false
                }
                RejectionUseCases.UPLOAD_FAILURE -> {
                    docsStatusPrimary.setText(R.string.docsb_ok)
                    docsStatusPrimary.setOnClickListener {
                        sheet.dismiss()
                        listener.N0()
                    }
                    docsStatusSecondary.isVisible = false
                }
            }
        }
        sheet.setContentView(binding.root)
        sheet.setCancelable(false)
        sheet.show()
    }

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
