package com.microsoft.clarity.cl

/** Presence checks of an order's names before the screens use them. */
object OrderNameChecks {
    @JvmStatic
    fun a(name: String?): String = checkNotNull(name) { "name" }

    @JvmStatic
    fun d(name: String?): String = checkNotNull(name) { "name" }
}
