package com.microsoft.clarity.utils

import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.appContext

// The form helpers of the bank-details screen.

/** Form checks. */
object Validator {
    /** True when [text] holds something other than blanks. */
    @JvmStatic
    fun isFilled(text: String?): Boolean = !text.isNullOrBlank()
}

/** Toasts. */
object Toasts {
    @JvmStatic
    fun showToast(context: Context, message: String?, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}

/** View helpers. */
object ViewUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?) = KeyboardUtils.hideKeyboard(context)

    /** The color [res] of the app's resources. */
    @JvmStatic
    fun getColorFromRes(res: Int): Int = ContextCompat.getColor(appContext(), res)

    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun px(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), appContext().resources.displayMetrics).toInt()
}
