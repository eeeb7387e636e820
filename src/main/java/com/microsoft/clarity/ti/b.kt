package com.microsoft.clarity.ti

/** App settings helper: k() is the settings store (the app's key-value store, a). */
object b {
    @JvmStatic
    fun k(): Store = Store

    object Store {
        fun C(key: String, value: Boolean) = a.q(key, value)
        fun d(key: String): Boolean = a.b(key)
    }
}
