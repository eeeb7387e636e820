package `in`.miberel.gandalf.features.common.help.issues

import android.widget.Toast
import `in`.miberel.gandalf.base.BaseFragment

/** Shows [message] briefly over the screen (a ticket action that could not go ahead). */
internal fun BaseFragment.f(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
