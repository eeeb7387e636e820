package `in`.miberel.gandalf.base

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows [message] in a snack bar over the fragment's view. */
fun Fragment.showMessage(message: String?) = com.microsoft.clarity.Vn.UiHelpers.N(view, message, 0)

/** Shows the string resource [message] in a snack bar over the fragment's view. */
fun Fragment.showMessageResource(@StringRes message: Int) = showMessage(getString(message))
