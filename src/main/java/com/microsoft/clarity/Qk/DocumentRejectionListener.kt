package com.microsoft.clarity.Qk

import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RouteApi

/** What the document rejection sheet (Qk.DocumentRejectionSheet) hands back to its screen. */
interface DocumentRejectionListener {
    /** The document id [inputDocumentId] of [documentType] is blacklisted: the screen marks it. */
    fun D0(documentType: Int, inputDocumentId: String)

    /** The rider wants to reclaim the document: the screen confirms, goes on by [routeApi] and dismisses [bs]. */
    fun A1(documentType: Int, inputDocumentId: String, bs: BottomSheetDialog, routeApi: RouteApi?)

    /** The rider left the reclaim flow. */
    fun N0()
}
