@file:JvmName("ToastsKt")

package com.microsoft.clarity.toast

import android.widget.Toast
import androidx.fragment.app.Fragment

/** A long toast from a fragment; nothing is shown once it is detached. */
fun Fragment.showToast(message: String) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
