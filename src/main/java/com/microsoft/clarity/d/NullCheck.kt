package com.microsoft.clarity.d

/** Null check on a value whose result is not used (Objects.requireNonNull). */
object NullCheck {
    @JvmStatic
    fun <T> a(value: T?): T = java.util.Objects.requireNonNull(value)!!
}
