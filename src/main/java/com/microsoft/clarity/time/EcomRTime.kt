package com.microsoft.clarity.time

import com.microsoft.clarity.Zn.a

/** These millis as a local timestamp ("yyyy-MM-dd HH:mm:ss"). */
fun Long.formatTime(): String = a.m(this)
