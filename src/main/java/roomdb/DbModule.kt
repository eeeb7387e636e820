package roomdb

import android.app.Application
import modules.Module

/** The database part: the databases registered in DatabaseRegistry are opened under this module. */
class DbModule(name: String) : Module(name) {
    lateinit var app: Application
        private set

    override fun install(app: Application) {
        this.app = app
    }
}
