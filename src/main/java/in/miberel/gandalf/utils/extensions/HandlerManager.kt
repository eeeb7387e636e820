/*
 * Lazily creates one main-looper Handler on first use, then reuses it.
 */
package `in`.miberel.gandalf.utils.extensions

import android.os.Handler
import android.os.Looper

object HandlerManager {
    private val handler = lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = handler.value
}
