package listeners

import android.view.View
import com.microsoft.clarity.On.d

/** Debounced click listener (the app's one, On.d). */
fun View.setClickAction(block: () -> Unit) = d(block)
