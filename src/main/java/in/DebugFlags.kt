package `in`

import runtime.RuntimeConfig

/** Debug-only behaviour (extra analytics) is on while the runtime is in debug mode. */
object DebugFlags {
    fun isEnabled(): Boolean = RuntimeConfig.isDebugMode()
}
