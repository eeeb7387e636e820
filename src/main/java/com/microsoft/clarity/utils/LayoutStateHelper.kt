package com.microsoft.clarity.utils

import android.content.Context
import android.view.View
import com.microsoft.clarity.Vn.U

/** Shows a list's state layout (loading, error, empty) with its message: the app's U.G. */
object LayoutStateHelper {
    @JvmStatic
    fun showState(context: Context?, state: Int, layout: View?, message: String?) = U.G(context, state, layout, message)
}
