package com.microsoft.clarity.clicks

import android.view.View
import com.microsoft.clarity.On.d

/** Debounced click listener (the app's one, On.d). */
fun View.whenClicked(block: () -> Unit) = d(block)
