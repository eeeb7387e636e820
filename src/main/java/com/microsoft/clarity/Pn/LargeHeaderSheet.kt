package com.microsoft.clarity.Pn

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/** uilib large-header bottom sheet: the header sheet [r], shown by [j]. */
class LargeHeaderSheet(model: SheetHeaderModel, listener: TwoButtonSheetListener) : TwoCtaSheet(model, listener) {
    /** The sheet with a single-button listener: its button is the sheet's primary button. */
    constructor(model: SheetHeaderModel, listener: com.microsoft.clarity.Rn.SingleButtonSheetListener) : this(model, object : TwoButtonSheetListener {
        override fun c(bottomSheetDialog: BottomSheetDialog) = listener.e(bottomSheetDialog)
        override fun onDismiss() = listener.onDismiss()
    })

    fun j(context: Context): BottomSheetDialog = l(context)
}
