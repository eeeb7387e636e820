package com.microsoft.clarity.listeners

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener of a two-button info sheet: shown, first (primary) button, second button, gone. By
 * default a button closes the sheet.
 */
interface SheetActionCallback {
    fun onSheetShown() {}

    fun onFirstCTAButtonClick(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun onSecondCTAButtonClick(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun onDismiss() {}
}
