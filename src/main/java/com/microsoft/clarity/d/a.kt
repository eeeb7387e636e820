package com.microsoft.clarity.d

/** Null check on a value whose result is not used (Objects.requireNonNull). */
object a {
    @JvmStatic
    fun <T> a(value: T?): T = java.util.Objects.requireNonNull(value)!!
}
