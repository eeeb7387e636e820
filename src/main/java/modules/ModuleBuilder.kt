package modules

import android.app.Application

/** One part of the data layer, known by its name. */
abstract class Module(val name: String) {
    /** Called once, when the module set is built. */
    abstract fun install(app: Application)
}

/** Collects the data layer's modules and installs them, in order, into the application. */
class ModuleBuilder(private val app: Application) {
    private val modules = LinkedHashMap<String, Module>()

    fun addModule(module: Module): ModuleBuilder = apply { modules[module.name] = module }

    fun build(): Map<String, Module> {
        modules.values.forEach { it.install(app) }
        installed.putAll(modules)
        return modules
    }

    companion object {
        @JvmStatic
        val installed = LinkedHashMap<String, Module>()
    }
}
