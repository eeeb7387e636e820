package com.microsoft.clarity.time

import com.microsoft.clarity.Zn.DateTimeUtils

/** These millis as a local timestamp ("yyyy-MM-dd HH:mm:ss"). */
fun Long.formatTime(): String = DateTimeUtils.m(this)
