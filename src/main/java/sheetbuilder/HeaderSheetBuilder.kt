package sheetbuilder

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import sheetlistener.SheetActionListener

/** uilib's header bottom sheet (Pn.TwoCtaSheet) under the name the inventory states use. */
class HeaderSheetBuilder(model: SheetHeaderModel, listener: SheetActionListener) : com.microsoft.clarity.Pn.TwoCtaSheet(model, listener) {
    fun createDialog(context: Context): BottomSheetDialog = f(context)
}
