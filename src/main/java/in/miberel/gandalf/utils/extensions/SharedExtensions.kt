package `in`.miberel.gandalf.utils.extensions

import android.content.Context
import bootstrap.ContextAttacher
import android.content.ContextWrapper
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.microsoft.clarity.config.FeatureFlags

/** The app's string for this resource id. */
fun Int.getStringRes(): String = ContextAttacher.getContext().getString(this)

/** True for text that is neither null, empty nor the literal "null". */
fun String?.isNotNullOrNullString(): Boolean = !isNullOrEmpty() && !equals("null", ignoreCase = true)

/** The same check in call form: [value] is set and is not the text "null". */
@JvmName("isNotNullOrNullStringOf")
fun isNotNullOrNullString(value: String?): Boolean = value.isNotNullOrNullString()

/** True for text that is neither null nor empty. */
fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

/** The Activity behind this context (through any ContextWrappers), else the context itself. */
fun Context?.unwrapContext(): Context? {
    var c = this
    while (c is ContextWrapper) {
        if (c is Activity) return c
        c = c.baseContext
    }
    return this
}

/** The colour of this colour resource id. */
fun getAppColor(id: Int): Int = ContextCompat.getColor(ContextAttacher.getContext(), id)

/** VISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

/** GONE. */
fun View.hide() {
    visibility = View.GONE
}

/** GONE. */
fun View.makeGone() {
    visibility = View.GONE
}

/** INVISIBLE. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The text, or "NA" when it is null or empty. */
fun String?.orNotAvailable(): String = if (isNullOrEmpty()) "NA" else this

/** The unique name of a WorkManager job. */
fun String.withWorkerSuffix(): String = this + "_WORKER"

