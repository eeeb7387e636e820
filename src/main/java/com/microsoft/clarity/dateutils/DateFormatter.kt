package com.microsoft.clarity.dateutils

import com.microsoft.clarity.Zn.DateTimeUtils

/** Location fix times as the app's local timestamp ("yyyy-MM-dd HH:mm:ss"), on the date helper Zn.DateTimeUtils. */
object DateFormatter {
    fun format(millis: Long): String = DateTimeUtils.m(millis)
}
