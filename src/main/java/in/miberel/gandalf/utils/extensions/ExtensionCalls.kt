@file:JvmName("ExtensionCalls")

package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics

// The null/empty checks called with their subject as argument, and the screens' context helpers.

fun isNull(value: Any?): Boolean = value.isNull()

fun isNotNull(value: Any?): Boolean = value.isNotNull()

fun isNotEmpty(text: String?): Boolean = text.isNotEmpty()

/** The activity this context belongs to, unwrapping context wrappers; null outside an activity. */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

fun crashlytics(): FirebaseCrashlytics = getCrashlytics()

fun dpToPx(dp: Int): Int = com.microsoft.clarity.units.dpToPx(dp)
