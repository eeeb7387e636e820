package com.microsoft.clarity.wh

/** A screen told that the permission it needs was refused. */
interface c {
    fun o0()
}
