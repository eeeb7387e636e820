package `in`.miberel.gandalf.offduty.ui

import android.text.SpannableString
import bootstrap.ContextAttacher
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/**
 * The warning sheet's header as the off-duty flow builds it: title, subtitle, the options as
 * bullet points with the hint under them, and the two buttons (go on, cancel).
 */
internal fun SheetHeaderModel(
    title: CharSequence?,
    subTitle: CharSequence?,
    hint: CharSequence?,
    bullets: List<CharSequence>,
): SheetHeaderModel {
    val context = ContextAttacher.getContext()
    return SheetHeaderModel(
        title = title,
        subtitle = subTitle,
        bulletPoints = ArrayList((bullets + listOfNotNull(hint)).map { SpannableString(it) }),
        ctaButtonText = arrayListOf(context.getString(R.string.okay), context.getString(R.string.cancel)),
    )
}
