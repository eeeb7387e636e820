package com.microsoft.clarity.datetime

import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.Date

/** The app's date helper (Zn.DateTimeUtils) in the argument order the slots screen uses. */
object DateFormatter {
    /** [date] read in [pattern], or null when it does not fit. */
    fun parseDate(pattern: String, date: String?): Date? = DateTimeUtils.d(date, pattern)?.let(::Date)

    fun convertDateFormat(inFmt: String, outFmt: String, date: String?): String = DateTimeUtils.c(inFmt, outFmt, date)
}
