/*
 * Holds a sheet's header text, video URI and button labels, with an optional title.
 */
package `in`.miberel.gandalf.uilib.sheets.data.structure

import android.text.SpannableString
import androidx.annotation.Keep

/**
 * By default the close icon is off and cancelable is on.
 */
@Keep
data class SheetHeaderVideoBodyModel(
    val headerText: SpannableString, val title: CharSequence? = null,
    val videoURI: String, val ctaButtonText: ArrayList<String>,
    val enableCloseIcon: Boolean = false,
    val cancelable: Boolean = true
)
