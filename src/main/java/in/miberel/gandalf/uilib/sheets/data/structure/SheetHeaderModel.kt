package `in`.miberel.gandalf.uilib.sheets.data.structure

import android.text.SpannableString
import androidx.annotation.Keep

/**
 * Only the button labels are required. Equality and hashing include the mutable ArrayLists, so
 * changing them after construction changes both.
 */
@Keep
data class SheetHeaderModel(
    val headerText: CharSequence? = null, val title: CharSequence? = null,
    val subtitle: CharSequence? = null, val ctaButtonText: ArrayList<String>,
    val enableCloseIcon: Boolean = false, val cancelable: Boolean = true,
    val drawableRes: Int? = null, val bulletPoints: ArrayList<SpannableString>? = null,
) {
    /** A sheet with a title, a description under it and its button labels. */
    constructor(title: CharSequence?, desc: CharSequence?, buttonLabels: List<String>) :
        this(title = title, subtitle = desc, ctaButtonText = ArrayList(buttonLabels))

    /** The full form with the button labels as any list. */
    constructor(headerText: CharSequence?, title: CharSequence?, subtitle: CharSequence?, buttonLabels: List<String>, enableCloseIcon: Boolean, cancelable: Boolean) :
        this(headerText, title, subtitle, ArrayList(buttonLabels), enableCloseIcon, cancelable, null, null)

    /** A sheet with a title, a message under it, its button labels and, when [showClose], a close icon. */
    constructor(title: CharSequence?, message: CharSequence?, buttons: List<String>, showClose: Boolean) :
        this(title = title, subtitle = message, ctaButtonText = ArrayList(buttons), enableCloseIcon = showClose)
}
