package com.microsoft.clarity.ao

import androidx.fragment.app.Fragment

/** True while the fragment is added to a live activity (v.a). */
fun Fragment.a(): Boolean = FragmentHelpers.a(this)
