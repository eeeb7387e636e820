package views

import android.view.View
import com.microsoft.clarity.On.d

/** Debounced click listener (the app's one, On.d). */
fun View.clicks(block: () -> Unit) = d(block)

/** Debounced click listener (the app's one, On.d). */
fun View.onClick(block: () -> Unit) = d(block)
