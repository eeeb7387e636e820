package `in`.miberel.gandalf.base

import android.content.Context
import androidx.fragment.app.Fragment

/** Loads an activity's first screen into its container. */
object FragmentLoader {
    fun loadFragment(context: Context?, fragment: Fragment) = BaseFragmentKt.replaceFragment(context, fragment)
}

/** The loader, for callers that name it as a value. */
val fragmentLoader: FragmentLoader get() = FragmentLoader
