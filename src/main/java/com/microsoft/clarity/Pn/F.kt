package com.microsoft.clarity.Pn

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.b
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/** uilib large-header bottom sheet: the header sheet [r], shown by [j]. */
class F(model: SheetHeaderModel, listener: b) : r(model, listener) {
    fun j(context: Context): BottomSheetDialog = l(context)
}
