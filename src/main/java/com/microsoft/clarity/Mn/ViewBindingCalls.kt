@file:JvmName("ViewBindingCalls")

package com.microsoft.clarity.Mn

import android.view.View
import androidx.fragment.app.Fragment

/** `by a(this, Binding::bind)`. */
fun <T> a(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, bind)
