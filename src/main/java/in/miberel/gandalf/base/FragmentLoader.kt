package `in`.miberel.gandalf.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts an activity's first screen into its fragment container (the hyperlocal host's, by default). */
object FragmentLoader {
    @JvmStatic
    fun loadFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int = com.microsoft.clarity.Em.g.bh) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.simpleName)
            .commit()
    }
}

/** The loader, for callers that name it as a value. */
val fragmentLoader: FragmentLoader get() = FragmentLoader
