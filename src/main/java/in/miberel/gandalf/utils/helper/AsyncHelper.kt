/*
 * Runs a function on a chosen context and scope, then hands its result to a callback on the main
 * dispatcher.
 */
package `in`.miberel.gandalf.utils.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object AsyncHelper {
        @JvmStatic
        fun doBackgroundWork(
            asyncOp: () -> Any?,
            postExecuteMainThreadOp: (Any?) -> Unit,
            backgroundCoroutineContext: CoroutineContext,
            coroutineScope: CoroutineScope
        ): Job {
            // The returned Job cancels both steps. If asyncOp throws, the callback is skipped and
            // the exception goes to the scope's handling.
            return coroutineScope.launch(backgroundCoroutineContext) {
                val result = asyncOp()
                withContext(Dispatchers.Main) {
                    postExecuteMainThreadOp(result)
                }
            }
        }

        /** Runs asyncOp on the IO dispatcher in the process-wide scope; its result is not used. */
        @JvmStatic
        fun BG(asyncOp: () -> Any?): Job = doBackgroundWork(asyncOp, {}, Dispatchers.IO, GlobalScope)
}
