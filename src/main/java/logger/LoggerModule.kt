package logger

import android.app.Application
import config.AppBootstrap
import modules.Module

/** The logging part: sets up the log output. */
class LoggerModule(name: String) : Module(name) {
    override fun install(app: Application) = AppBootstrap.init(app)
}
