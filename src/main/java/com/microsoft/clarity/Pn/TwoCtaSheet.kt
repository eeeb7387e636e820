package com.microsoft.clarity.Pn

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/**
 * uilib bottom sheet with a header, on the uilib's sheet_with_two_cta layout: the image, header,
 * title, subtitle and bullet points of [model], then its two buttons. The first button goes to
 * [listener].c, the second to [listener].d, the close icon to [listener].P; dismissing is reported
 * to [listener].onDismiss.
 */
open class TwoCtaSheet(private val model: SheetHeaderModel, private val listener: TwoButtonSheetListener) {

    /** Builds the sheet without showing it. */
    fun f(context: Context): BottomSheetDialog {
        val sheet = UilibSheet(context, com.microsoft.clarity.Jn.g.f, model.cancelable)
        val dialog = sheet.dialog
        sheet.close(model.enableCloseIcon) {
            listener.P()
            dialog.dismiss()
        }
        sheet.image(model.drawableRes)
        sheet.text(R.id.uilib_sheet_header, model.headerText)
        sheet.text(R.id.uilib_sheet_title, model.title)
        sheet.text(R.id.uilib_sheet_subtitle, model.subtitle)
        sheet.bullets(model.bulletPoints)
        sheet.buttons(model.ctaButtonText) { index, _ -> if (index == 0) listener.c(dialog) else listener.d(dialog) }
        dialog.setOnDismissListener { listener.onDismiss() }
        return dialog
    }

    /** Builds the sheet and shows it. */
    fun l(context: Context): BottomSheetDialog = f(context).also { it.show() }
}
