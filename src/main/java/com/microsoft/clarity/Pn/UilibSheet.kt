package com.microsoft.clarity.Pn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.miberel.gandalf.R

/**
 * A uilib bottom sheet on one of the uilib's layouts (com.microsoft.clarity.Jn.g: sheet_with_two_cta,
 * bottom_sheet_with_icon_in_header, sheet_with_video_cta, each with bullet_points_section_sheet where
 * it lists points): the sheets fill its parts; a part left empty stays hidden.
 */
internal class UilibSheet(context: Context, layout: Int, cancelable: Boolean) {
    val dialog = BottomSheetDialog(context)
    val root: View = LayoutInflater.from(context).inflate(layout, null, false)

    init {
        dialog.setContentView(root)
        dialog.setCancelable(cancelable)
    }

    /** Shows the close icon when [shown]; a tap runs [onClose]. */
    fun close(shown: Boolean, onClose: () -> Unit) {
        val close = root.findViewById<ImageView>(R.id.uilib_sheet_close)
        close.visibility = if (shown) View.VISIBLE else View.GONE
        close.setOnClickListener { onClose() }
    }

    fun image(drawableRes: Int?) {
        if (drawableRes == null) return
        val image = root.findViewById<ImageView>(R.id.uilib_sheet_image)
        image.setImageResource(drawableRes)
        image.visibility = View.VISIBLE
    }

    fun text(id: Int, value: CharSequence?) {
        val view = root.findViewById<TextView>(id)
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** One row a point in the bullet-points section. */
    fun bullets(points: List<CharSequence>?) {
        if (points.isNullOrEmpty()) return
        val section = root.findViewById<LinearLayout>(R.id.uilib_sheet_bullets)
        points.forEach { point ->
            section.addView(TextView(root.context).apply { text = point; setPadding(0, 4, 0, 4) })
        }
        section.visibility = View.VISIBLE
    }

    /** The first label on the primary button, the second on the other; a tap gives [onClick] its index and label. */
    fun buttons(labels: List<String>, onClick: (Int, String) -> Unit) {
        listOf(R.id.uilib_sheet_primary, R.id.uilib_sheet_secondary).zip(labels).forEachIndexed { index, (id, label) ->
            val button = root.findViewById<Button>(id)
            button.text = label
            button.visibility = View.VISIBLE
            button.setOnClickListener { onClick(index, label) }
        }
    }

    /**
     * Shows the sheet with [labels] for [listener]'s single-button sheet: the first button goes to
     * [com.microsoft.clarity.Rn.SingleButtonSheetListener.e], the other to its a with the label; cancelling and dismissing
     * are reported too.
     */
    fun show(labels: List<String>, listener: com.microsoft.clarity.Rn.SingleButtonSheetListener): BottomSheetDialog {
        buttons(labels) { index, label -> if (index == 0) listener.e(dialog) else listener.a(dialog, label) }
        dialog.setOnCancelListener { listener.onCancel() }
        dialog.setOnDismissListener { listener.onDismiss() }
        dialog.show()
        return dialog
    }
}
