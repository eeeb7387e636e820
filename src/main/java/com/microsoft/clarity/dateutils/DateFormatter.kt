package com.microsoft.clarity.dateutils

import com.microsoft.clarity.Zn.a

/** Location fix times as the app's local timestamp ("yyyy-MM-dd HH:mm:ss"), on the date helper Zn.a. */
object DateFormatter {
    fun format(millis: Long): String = a.m(millis)
}
