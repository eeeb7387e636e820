/*
 * Turns each log call into a time;;;level;;;message line and appends it, on an IO-dispatched
 * coroutine, to the file from HyperLoggerFile.getOrCreate(). The entry is dropped unless enabled
 * is true and that file's canWrite accepts the stored config. One instance is shared through the
 * companion's logger property.
 */
package co.belrabex.hyperlogger

import co.belrabex.hyperlogger.data.models.HyperLoggerConfig
import co.belrabex.hyperlogger.data.source.local.HyperLoggerFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class HyperLogger private constructor() {

    enum class Level {
        DEBUG,
        ERROR,
    }

    private val scope = MainScope()

    private var enabled: Boolean = false

    private lateinit var hyperLoggerConfig: HyperLoggerConfig

    fun log(
        level: Level,
        message: String,
    ) {
        // The timestamp is taken at call time, not when the coroutine runs; DEBUG "hi" at 123 ms
        // yields "123;;;DEBUG;;;hi\n".
        val log = "${System.currentTimeMillis()}$logDelimeter$level$logDelimeter$message\n"
        scope.launch(Dispatchers.IO) {
            if (!enabled) {
                return@launch
            }
            val loggerFile = HyperLoggerFile.getOrCreate()
            // This reads the lateinit config, so the config must be assigned before an enabled
            // write runs.
            val lfe = loggerFile.canWrite(hyperLoggerConfig)
            if (!lfe) {
                return@launch
            }
            HyperLoggerFile.getOrCreate().write(log)
        }
    }

    companion object {
        const val logDelimeter = ";;;"
        private val TAG = HyperLogger::class.simpleName
        private var instance: HyperLogger? = null

        @JvmStatic
        val logger get() = getOrCreate()

        /**
         * Gets the existing [HyperLogger] or creates a new one if required
         */
        private fun getOrCreate(): HyperLogger {
            var localInstance = instance
            if (localInstance == null) {
                localInstance = HyperLogger()
                instance = localInstance
            }
            return localInstance
        }
    }
}
