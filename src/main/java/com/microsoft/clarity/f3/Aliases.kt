// Library functions under the names this code calls them by.
package com.microsoft.clarity.f3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/** androidx.fragment.app FragmentKt: c = setFragmentResult, d = setFragmentResultListener. */
object r {
    @JvmStatic
    fun c(fragment: Fragment, requestKey: String, result: Bundle) = fragment.setFragmentResult(requestKey, result)

    @JvmStatic
    fun d(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.setFragmentResultListener(requestKey, listener)
}
