package com.microsoft.clarity.sheetcallbacks

import com.google.android.material.bottomsheet.BottomSheetDialog

/** Listener of a header sheet's buttons ([HeaderSheet]); by default a button closes the sheet. */
interface BottomSheetCallback {
    fun onPrimary(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    fun onSecondary(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }
}
