package com.microsoft.clarity.Vm

import android.content.Context

/** Battery reader of the off-duty sync (RepositoryDependencies.batteryManager). */
class b(private val context: Context) {
    /** The battery level in percent (0 when unknown). */
    fun a(): Int = com.microsoft.clarity.Xn.a.c(context)
}
