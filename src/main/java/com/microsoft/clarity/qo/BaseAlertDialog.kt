package com.microsoft.clarity.qo

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog: a title, a message, an optional icon or custom view, and buttons. */
open class BaseAlertDialog(context: Context) : AlertDialog(context) {

    /** A dialog with only a message. */
    constructor(context: Context, message: CharSequence?) : this(context) {
        setMessage(message)
    }

    constructor(context: Context, title: CharSequence?, message: CharSequence?) : this(context) {
        setTitle(title)
        setMessage(message)
    }

    /** Sets the button [which] (DialogInterface.BUTTON_*) with [text] and its click [listener]. */
    fun m(which: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?) =
        setButton(which, text, listener)

    /** Sets the dialog's icon from a drawable resource. */
    fun n(iconRes: Int) = setIcon(iconRes)

    /** Shows [view] as the dialog's content. */
    fun p(view: View?) = setView(view)
}
