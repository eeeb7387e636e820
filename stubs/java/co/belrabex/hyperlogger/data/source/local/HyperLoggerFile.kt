// Stand-in for the HyperVerge SDK's log file (co.belrabex.hyperlogger.data.source.local.HyperLoggerFile),
// which the SDK's HyperLogger (in the tree) appends its entries to. Called members only: one file,
// hyperlogger.log, in the process's temporary directory (on Android, the app's cache directory).
package co.belrabex.hyperlogger.data.source.local

import co.belrabex.hyperlogger.data.models.HyperLoggerConfig
import java.io.File

internal class HyperLoggerFile private constructor(private val file: File) {

    /** The file can take entries: its folder exists (or is made) and the file is writable once there. */
    fun canWrite(config: HyperLoggerConfig): Boolean {
        val dir = file.parentFile ?: return false
        if (!dir.exists() && !dir.mkdirs()) return false
        return !file.exists() || file.canWrite()
    }

    /** Appends [log] as written. */
    @Synchronized
    fun write(log: String) {
        file.appendText(log)
    }

    companion object {
        private var instance: HyperLoggerFile? = null

        @Synchronized
        fun getOrCreate(): HyperLoggerFile =
            instance ?: HyperLoggerFile(File(System.getProperty("java.io.tmpdir") ?: ".", "hyperlogger.log")).also { instance = it }
    }
}
