package `in`.miberel.gandalf.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.microsoft.clarity.Vn.UiHelpers
import kotlin.math.sqrt

/** Soft-keyboard and screen helpers. */
object KeyboardUtils {

    /** Hides the soft keyboard of the screen that holds [context]. */
    @JvmStatic
    fun hideKeyboard(context: Context?) = UiHelpers.w(context)

    @JvmStatic
    fun w(context: Context?) = UiHelpers.w(context)

    /** Hides the soft keyboard that [view]'s window shows. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The screen's diagonal in inches. */
    @JvmStatic
    fun screenSizeInches(context: Context?): Double {
        val metrics = UiHelpers.q(context)
        val w = metrics.widthPixels / metrics.xdpi.toDouble()
        val h = metrics.heightPixels / metrics.ydpi.toDouble()
        return sqrt(w * w + h * h)
    }
}
