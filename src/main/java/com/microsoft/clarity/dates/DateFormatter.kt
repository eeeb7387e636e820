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

    /** The format of the dates the order history asks the backend for (Zn.a.y). */
    fun formatter(): SimpleDateFormat = com.microsoft.clarity.Zn.a.y()
}
