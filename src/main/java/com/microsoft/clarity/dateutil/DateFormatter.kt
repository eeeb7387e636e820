package com.microsoft.clarity.dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Date formats and conversions of the payout history screens. */
object DateFormatter {
    /** Dates in analytics events, e.g. 05 Mar 2025. */
    @JvmStatic
    fun getAnalyticsDateFormat(): SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

    /** Dates sent to the backend, e.g. 2025-03-05. */
    @JvmStatic
    fun getApiDateFormat(): SimpleDateFormat =
        SimpleDateFormat(com.microsoft.clarity.Zn.DateTimeUtils.DATE_FORMAT, Locale.ENGLISH)

    /** [date] from the pattern [inFmt] to [outFmt] (the app's date helper). */
    @JvmStatic
    fun convertDate(inFmt: String, outFmt: String, date: String?): String = com.microsoft.clarity.Zn.DateTimeUtils.c(inFmt, outFmt, date)

    /** [date] read with [pattern]; the epoch when it does not parse. */
    @JvmStatic
    fun parseDate(pattern: String, date: String?): Date =
        date?.let { runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).parse(it) }.getOrNull() } ?: Date(0)

    /** Whole days from [start] to [end]. */
    @JvmStatic
    fun daysBetween(start: Date, end: Date): Int = TimeUnit.MILLISECONDS.toDays(end.time - start.time).toInt()
}
