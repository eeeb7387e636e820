package com.microsoft.clarity.Pn

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.microsoft.clarity.Rn.b
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/**
 * uilib bottom sheet with a header: the image, header, title, subtitle and bullet points of
 * [model], then its buttons. The first button goes to [listener].c, the second to [listener].d,
 * the close icon to [listener].P; dismissing is reported to [listener].onDismiss.
 */
open class r(private val model: SheetHeaderModel, private val listener: b) {

    /** Builds the sheet without showing it. */
    fun f(context: Context): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        if (model.enableCloseIcon) {
            val close = ImageView(context)
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            close.setOnClickListener {
                listener.P()
                dialog.dismiss()
            }
            root.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        }
        model.drawableRes?.let { res ->
            val image = ImageView(context)
            image.setImageResource(res)
            root.addView(image)
        }
        listOfNotNull(model.headerText, model.title, model.subtitle).forEachIndexed { index, text ->
            val view = TextView(context)
            view.text = text
            if (index == 0) view.textSize = 18f
            root.addView(view)
        }
        model.bulletPoints?.forEach { point ->
            val bullet = TextView(context)
            bullet.text = point
            root.addView(bullet)
        }
        model.ctaButtonText.forEachIndexed { index, label ->
            val button = MaterialButton(context)
            button.text = label
            button.setOnClickListener { if (index == 0) listener.c(dialog) else listener.d(dialog) }
            root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.setContentView(root)
        dialog.setCancelable(model.cancelable)
        dialog.setOnDismissListener { listener.onDismiss() }
        return dialog
    }

    /** Builds the sheet and shows it. */
    fun l(context: Context): BottomSheetDialog = f(context).also { it.show() }
}
