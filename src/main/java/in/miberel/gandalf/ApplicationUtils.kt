package `in`.miberel.gandalf

import android.content.Context
import bootstrap.ContextAttacher

/** The application's context, for code that has none of its own. */
object ApplicationUtils {
    @JvmStatic
    fun getContext(): Context = ContextAttacher.getContext()
}
