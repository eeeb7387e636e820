package errors

import android.app.Application
import logging.AppLogger

/**
 * Reports crashes: an exception that nothing caught is recorded through AppLogger before the
 * handler that was there before (the platform's) ends the process.
 */
object ErrorReporter {
    fun init(app: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is Handler) return
        Thread.setDefaultUncaughtExceptionHandler(Handler(previous))
    }

    private class Handler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) {
            AppLogger.getInstance().recordException(error)
            previous?.uncaughtException(thread, error)
        }
    }
}
