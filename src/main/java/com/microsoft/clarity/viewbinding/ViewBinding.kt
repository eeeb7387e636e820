package com.microsoft.clarity.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.microsoft.clarity.Mn.FragmentViewBindingDelegate

/** `by viewBinding(Binding::bind)`: the fragment view-binding delegate of Mn. */
fun <T> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, bind)
