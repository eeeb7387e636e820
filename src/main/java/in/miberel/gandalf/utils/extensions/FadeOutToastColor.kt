package `in`.miberel.gandalf.utils.extensions

import android.view.View

/** Fades the view out, then takes it out of the layout (GONE) with its alpha restored. */
fun View.fadeOut(duration: Long = 200L) {
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/** A toast shown for about [durationMillis] (Android offers two lengths: short, about 2 s, and long). */
fun androidx.fragment.app.Fragment.showToast(message: String?, durationMillis: Int) {
    val length = if (durationMillis <= 2000) android.widget.Toast.LENGTH_SHORT else android.widget.Toast.LENGTH_LONG
    context?.let { android.widget.Toast.makeText(it, message, length).show() }
}

/** The color resource [id] in this fragment's theme. */
fun androidx.fragment.app.Fragment.colorOf(@androidx.annotation.ColorRes id: Int): Int =
    androidx.core.content.ContextCompat.getColor(requireContext(), id)
