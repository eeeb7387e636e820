package com.microsoft.clarity.Pn

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.microsoft.clarity.Rn.a
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderVideoBodyModel

/**
 * uilib bottom sheet with a video body: the header text, the title, the looping video of [model]
 * and its call-to-action button(s). The first button goes to [listener].e, any other to
 * [listener].a with its label; cancelling and dismissing are reported too.
 */
class l(private val model: SheetHeaderVideoBodyModel, private val listener: a) {

    fun n(context: Context): BottomSheetDialog {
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
        val header = TextView(context)
        header.text = model.headerText
        header.textSize = 18f
        root.addView(header)
        if (model.title != null) {
            val title = TextView(context)
            title.text = model.title
            root.addView(title)
        }
        val video = VideoView(context)
        video.setVideoURI(Uri.parse(model.videoURI))
        video.setOnPreparedListener { player -> player.isLooping = true; video.start() }
        root.addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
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
