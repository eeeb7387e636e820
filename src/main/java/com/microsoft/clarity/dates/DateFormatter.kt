package com.microsoft.clarity.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date parsing for the screens. */
object DateFormatter {
    /** [date] read in [pattern], or null when it does not match. */
    fun parse(date: String, pattern: String): Date? = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
    } catch (e: ParseException) {
        null
    }

    /** [date] from the pattern [inFmt] to [outFmt] (the app's date helper, Zn.DateTimeUtils.c). */
    @JvmStatic
    fun reformat(inFmt: String, outFmt: String, date: String?): String = com.microsoft.clarity.Zn.DateTimeUtils.c(inFmt, outFmt, date)

    /** Whole days from [start] to [end]. */
    fun daysBetween(start: Date, end: Date): Int = com.microsoft.clarity.dateutil.DateFormatter.daysBetween(start, end)

    fun fromMillis(millis: Long): Date = Date(millis)

    /** A yyyy-MM-dd date; the epoch when it does not parse. */
    fun parseDate(date: String?): Date = com.microsoft.clarity.dateutil.DateFormatter.parseDate("yyyy-MM-dd", date)

    /** The format of the dates the order history asks the backend for (Zn.DateTimeUtils.y). */
    fun formatter(): SimpleDateFormat = com.microsoft.clarity.Zn.DateTimeUtils.y()
}
