package com.microsoft.clarity.Pn

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.microsoft.clarity.Rn.a
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderIconModel

/**
 * uilib bottom sheet with an icon header: the icon, the header text, the title, the bullet points
 * and the call-to-action button(s) of [model]. The first button goes to [listener].e, any other to
 * [listener].a with its label; cancelling and dismissing are reported too.
 */
class e(private val model: SheetHeaderIconModel, private val listener: a) {

    fun j(context: Context): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        if (model.enableCloseIcon) {
            val close = ImageView(context)
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            close.setOnClickListener { dialog.cancel() }
            root.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        }
        val icon = ImageView(context)
        icon.setImageResource(model.headerIcon)
        root.addView(icon)
        val header = TextView(context)
        header.text = model.headerText
        header.textSize = 18f
        root.addView(header)
        if (model.title != null) {
            val title = TextView(context)
            title.text = model.title
            root.addView(title)
        }
        model.bulletPoints?.forEach { point ->
            val bullet = TextView(context)
            bullet.text = point
            root.addView(bullet)
        }
        model.ctaButtonText.forEachIndexed { index, label ->
            val button = MaterialButton(context)
            button.text = label
            button.setOnClickListener {
                if (index == 0) listener.e(dialog) else listener.a(dialog, label)
            }
            root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.setContentView(root)
        dialog.setCancelable(model.cancelable)
        dialog.setOnCancelListener { listener.onCancel() }
        dialog.setOnDismissListener { listener.onDismiss() }
        dialog.show()
        return dialog
    }
}
