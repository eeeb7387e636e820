package com.microsoft.clarity.Zn

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date helpers of the payout, history and referral screens. */
object PayoutDateUtils {

    /** This moment [daysAgo] days back. */
    @JvmStatic
    fun g(daysAgo: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.time

    /** Today's date as the date helpers write it ([a.h]). */
    @JvmStatic
    fun h(): String = DateTimeUtils.h()

    /** Milliseconds of the UTC time [text] written in [format]; null when it is missing or unreadable. */
    @JvmStatic
    fun f(text: String?, format: String): Long? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(format, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(text)?.time
        } catch (e: ParseException) {
            null
        }
    }
}
