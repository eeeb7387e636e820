package com.microsoft.clarity.Mn.a

import android.view.View
import androidx.fragment.app.Fragment
import com.microsoft.clarity.Mn.FragmentViewBindingDelegate

/** `by com.microsoft.clarity.Mn.a.a(this, Binding::bind)`: the same delegate, by its full name. */
fun <T> a(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, bind)
