package com.microsoft.clarity.ti

/**
 * The app's static settings helper. The events it logs go to the analytics facade
 * (com.microsoft.clarity.ri.b).
 */
object b {
    /** Logs the event [name]. */
    @JvmStatic
    fun G(name: String) = com.microsoft.clarity.ri.b.G(name)

    /** Logs the event [name] with [params]. */
    @JvmStatic
    fun F(name: String, params: Map<String, *>) = com.microsoft.clarity.ri.b.F(name, params)
}
