/*
 * Adapts a TwoCtaSheet to a SheetActionCallback: listener methods c and d go to the first and
 * second CTA handlers, and the sheet's onDismiss is passed on too. show builds the sheet with l
 * and returns the dialog l produces.
 */
package com.microsoft.clarity.sheets

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Pn.TwoCtaSheet
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import com.microsoft.clarity.listeners.SheetActionCallback
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/** Info bottom sheet: the uilib header sheet [r] of [headerModel], its buttons and going away told to [callback]. */
class InfoBottomSheet(private val headerModel: SheetHeaderModel, private val callback: SheetActionCallback) {

    fun show(context: Context): BottomSheetDialog =
        TwoCtaSheet(headerModel, object : TwoButtonSheetListener {
            override fun c(bottomSheetDialog: BottomSheetDialog) = callback.onFirstCTAButtonClick(bottomSheetDialog)
            override fun d(bottomSheetDialog: BottomSheetDialog) = callback.onSecondCTAButtonClick(bottomSheetDialog)
            // onSheetShown runs once per show, and only after l has returned the dialog.
            override fun onDismiss() = callback.onDismiss()
        }).l(context).also { callback.onSheetShown() }
}
