package com.microsoft.clarity.Rn

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener of a single-button uilib bottom sheet: [e] is the button, [a] a tap that names its
 * source, [onCancel] and [onDismiss] the sheet going away. By default a tap closes the sheet and
 * its going away needs nothing more.
 */
interface SingleButtonSheetListener {
    fun e(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun a(bottomSheetDialog: BottomSheetDialog, source: String?) {
        bottomSheetDialog.dismiss()
    }

    fun onCancel() {}

    fun onDismiss() {}
}
