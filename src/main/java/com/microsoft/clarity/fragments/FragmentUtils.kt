package com.microsoft.clarity.fragments

import androidx.fragment.app.Fragment

object FragmentUtils {
    /** True while [fragment] is attached to its activity and not being removed. */
    @JvmStatic
    fun isActive(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isRemoving && fragment.activity != null
}
