package exceptions

import android.app.Application
import errors.ErrorReporter
import modules.Module

/** The exceptions part: uncaught exceptions are reported. */
class ExceptionModule(name: String) : Module(name) {
    override fun install(app: Application) = ErrorReporter.init(app)
}
