package sheetlistener

import com.google.android.material.bottomsheet.BottomSheetDialog

/** The buttons of a header sheet (uilib's sheet listener Rn.TwoButtonSheetListener under the names the inventory states use): each closes the sheet by default. */
interface SheetActionListener : com.microsoft.clarity.Rn.TwoButtonSheetListener {
    fun onPrimaryAction(bottomSheetDialog: BottomSheetDialog) = super.c(bottomSheetDialog)

    fun onSecondaryAction(bottomSheetDialog: BottomSheetDialog) = super.d(bottomSheetDialog)

    override fun c(bottomSheetDialog: BottomSheetDialog) = onPrimaryAction(bottomSheetDialog)

    override fun d(bottomSheetDialog: BottomSheetDialog) = onSecondaryAction(bottomSheetDialog)
}
