package clicks

import android.view.View
import com.microsoft.clarity.On.d

/** Debounced click listener (the app's one, On.d). */
fun View.setOnSafeClick(block: () -> Unit) = d(block)
