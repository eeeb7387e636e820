package com.microsoft.clarity.Mn

import android.view.View
import androidx.fragment.app.Fragment

/** `by a(Binding::bind)` inside a Fragment. */
fun <T> Fragment.a(bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, bind)
