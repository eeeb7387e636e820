package com.microsoft.clarity.utils

import android.content.Context
import android.view.View
import com.microsoft.clarity.Vn.UiHelpers

/** Shows a list's state layout (loading, error, empty) with its message: the app's U.G. */
object LayoutStateHelper {
    @JvmStatic
    fun showState(context: Context?, state: Int, layout: View?, message: String?) = UiHelpers.G(context, state, layout, message)
}
