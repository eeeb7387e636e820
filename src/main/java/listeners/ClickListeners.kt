package listeners

import android.view.View
import com.microsoft.clarity.On.d

/** The app's debounced click listener (On.d), under the name the joining-bonus card uses. */
fun View.setClickListener(block: () -> Unit) = d(block)
