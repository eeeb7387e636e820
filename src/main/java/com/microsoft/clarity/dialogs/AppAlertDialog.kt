package com.microsoft.clarity.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** An alert with a title and a description; buttons are added by the caller. */
class AppAlertDialog(activity: Activity, title: String, description: String) : AlertDialog(activity) {
    init {
        setTitle(title)
        setMessage(description)
    }
}
