package com.microsoft.clarity.Pn

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.SingleButtonSheetListener
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderIconModel

/**
 * uilib bottom sheet with an icon header, on the uilib's bottom_sheet_with_icon_in_header layout:
 * the icon, the header text, the title, the bullet points and the call-to-action button(s) of
 * [model]. The first button goes to [listener].e, the other to [listener].a with its label;
 * cancelling and dismissing are reported too.
 */
class IconHeaderSheet(private val model: SheetHeaderIconModel, private val listener: SingleButtonSheetListener) {

    fun j(context: Context): BottomSheetDialog {
        val sheet = UilibSheet(context, com.microsoft.clarity.Jn.g.a, model.cancelable)
        val dialog = sheet.dialog
        sheet.close(model.enableCloseIcon) { dialog.cancel() }
        sheet.image(model.headerIcon)
        sheet.text(R.id.uilib_sheet_header, model.headerText)
        sheet.text(R.id.uilib_sheet_title, model.title)
        sheet.bullets(model.bulletPoints)
        return sheet.show(model.ctaButtonText, listener)
    }
}
