package com.microsoft.clarity.ao

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.microsoft.clarity.Mn.FragmentViewBindingDelegate

/** Hides the view: GONE when [gone], else INVISIBLE. */
fun View.a(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/** `by a(Binding::bind)`: the fragment view-binding delegate of Mn. */
fun <T> Fragment.a(bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, bind)

/** Removes the view from the layout (GONE). */
fun View.b() {
    visibility = View.GONE
}

/** VISIBLE when [show], else GONE. */
fun View.c(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Shows the view (VISIBLE). */
fun View.d() {
    visibility = View.VISIBLE
}

/** A toast of [duration] from a fragment (nothing once it is detached). */
fun Fragment.e(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    val ctx = context ?: return
    Toast.makeText(ctx, message ?: "", duration).show()
}

/** Runs [block]; null when it throws. */
fun <T> e(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}

/** A short toast from a fragment. */
fun Fragment.f(message: String?) = e(message, Toast.LENGTH_SHORT)
