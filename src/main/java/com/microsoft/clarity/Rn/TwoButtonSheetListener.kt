package com.microsoft.clarity.Rn

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener of a two-button uilib bottom sheet: [c] the first (primary) button, [d] the second,
 * [P] the close icon, [onDismiss] the sheet going away. By default a button closes the sheet.
 */
interface TwoButtonSheetListener {
    fun c(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun d(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun P() {}

    fun onDismiss() {}
}
