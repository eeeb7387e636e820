package com.microsoft.clarity.Vm

import android.content.Context

/** The off-duty flow's battery reader: the battery level in percent, sent with the off-duty request. */
class BatteryLevelReader(private val context: Context) {
    fun a(): Int = com.microsoft.clarity.Xn.LowBatteryRules.c(context)
}
