package com.microsoft.clarity.clickutils

import android.view.View
import com.microsoft.clarity.On.d

/** The app's debounced click listener (On.d) under the name the e-com scanner uses. */
fun View.setOnThrottledClickListener(block: () -> Unit) = d(block)
