package com.microsoft.clarity.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A message dialog with a title, a message and the buttons its caller adds. */
class MessageDialog(activity: Activity, title: String?, message: String?) : AlertDialog(activity) {
    init {
        setTitle(title)
        setMessage(message)
    }

    fun addButton(which: Int, text: CharSequence, listener: DialogInterface.OnClickListener) {
        setButton(which, text, listener)
    }
}
