package sharedpref

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import modules.Module

/** The preferences part: a SharedPreferences file under the module's name. */
class PrefsModule(name: String) : Module(name) {
    lateinit var preferences: SharedPreferences
        private set

    override fun install(app: Application) {
        preferences = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
