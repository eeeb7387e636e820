/*
 * Holds a sheet's content: an icon resource, header text, button labels, and an optional title and
 * bullet points.
 */
package `in`.miberel.gandalf.uilib.sheets.data.structure

import android.text.SpannableString
import androidx.annotation.Keep

/**
 * By default the close icon is off and cancelable is on.
 */
@Keep
data class SheetHeaderIconModel(
    val headerIcon: Int, val headerText: SpannableString,
    val title: CharSequence? = null, val ctaButtonText: ArrayList<String>,
    val bulletPoints: ArrayList<SpannableString>? = null,
    val enableCloseIcon: Boolean = false, val cancelable: Boolean = true
)
