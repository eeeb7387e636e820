package com.microsoft.clarity.Pn

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.SingleButtonSheetListener
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderVideoBodyModel

/**
 * uilib bottom sheet with a video body, on the uilib's sheet_with_video_cta layout: the header text,
 * the title, the looping video of [model] and its call-to-action button(s). The first button goes
 * to [listener].e, the other to [listener].a with its label; cancelling and dismissing are reported
 * too.
 */
class VideoCtaSheet(private val model: SheetHeaderVideoBodyModel, private val listener: SingleButtonSheetListener) {

    fun n(context: Context): BottomSheetDialog {
        val sheet = UilibSheet(context, com.microsoft.clarity.Jn.g.h, model.cancelable)
        val dialog = sheet.dialog
        sheet.close(model.enableCloseIcon) { dialog.cancel() }
        sheet.text(R.id.uilib_sheet_header, model.headerText)
        sheet.text(R.id.uilib_sheet_title, model.title)
        val video = sheet.root.findViewById<VideoView>(R.id.uilib_sheet_video)
        video.setVideoURI(Uri.parse(model.videoURI))
        video.setOnPreparedListener { player -> player.isLooping = true; video.start() }
        return sheet.show(model.ctaButtonText, listener)
    }
}
