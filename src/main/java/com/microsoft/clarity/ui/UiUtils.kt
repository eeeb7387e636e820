package com.microsoft.clarity.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils

/** UI helpers: toasts, an information dialog and inline messages (the work of [U] and [Y]). */
object UiUtils {

    /** A toast of [length] on the main thread. */
    @JvmStatic
    fun showToast(context: Context?, message: String?, length: Int) = CommonUtils.u(context, message, length)

    /** A short toast through the application. */
    @JvmStatic
    fun showToast(message: String?) = CommonUtils.v(message)

    /** An information dialog, shown and returned; its button closes it, then runs [onDismiss]. */
    @JvmStatic
    fun showInfoDialog(
        context: Context, inflater: LayoutInflater?, title: String?, message: String?,
        iconRes: Int, onDismiss: () -> Unit
    ): androidx.appcompat.app.AlertDialog {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(context)
            .setIcon(iconRes)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss() }
            .create()
        dialog.show()
        return dialog
    }

    /** Shows [message] in [textView] and as a toast of [length]. */
    @JvmStatic
    fun showMessage(context: Context?, length: Int, textView: TextView?, message: String?) {
        textView?.text = message
        textView?.visibility = View.VISIBLE
        CommonUtils.u(context, message, length)
    }
}
