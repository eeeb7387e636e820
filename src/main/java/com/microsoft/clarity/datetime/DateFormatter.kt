package com.microsoft.clarity.datetime

import com.microsoft.clarity.Zn.a
import java.util.Date

/** The app's date helper (Zn.a) in the argument order the slots screen uses. */
object DateFormatter {
    /** [date] read in [pattern], or null when it does not fit. */
    fun parseDate(pattern: String, date: String?): Date? = a.d(date, pattern)?.let(::Date)

    fun convertDateFormat(inFmt: String, outFmt: String, date: String?): String = a.c(inFmt, outFmt, date)
}
