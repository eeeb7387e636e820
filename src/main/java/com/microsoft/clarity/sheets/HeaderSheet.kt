/*
 * Lets a BottomSheetCallback receive the button presses of a TwoCtaSheet. The sheet's listener
 * method c is forwarded to onPrimary and d to onSecondary. show returns the dialog that l gives
 * back for the given context.
 */
package com.microsoft.clarity.sheets

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Pn.TwoCtaSheet
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import com.microsoft.clarity.sheetcallbacks.BottomSheetCallback
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/** The uilib header sheet [TwoCtaSheet] of [headerModel], its two buttons told to [callback]. */
class HeaderSheet(private val headerModel: SheetHeaderModel, private val callback: BottomSheetCallback) {

    /**
     * Each call builds a new listener and a new sheet. Unless the callback overrides them, both
     * buttons simply dismiss the dialog.
     */
    fun show(context: Context): BottomSheetDialog =
        TwoCtaSheet(headerModel, object : TwoButtonSheetListener {
            override fun c(bottomSheetDialog: BottomSheetDialog) = callback.onPrimary(bottomSheetDialog)
            override fun d(bottomSheetDialog: BottomSheetDialog) = callback.onSecondary(bottomSheetDialog)
        }).l(context)
}
