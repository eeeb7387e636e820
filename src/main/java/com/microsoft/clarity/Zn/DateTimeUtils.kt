package com.microsoft.clarity.Zn

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app's date helper (DateUtils): server times are UTC ("yyyy-MM-dd'T'HH:mm:ss'Z'"), shown in
 * the rider's time zone (IST). datetime/dates/utils.DateUtils name this same object.
 */
object DateTimeUtils {
    const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT = "yyyy-MM-dd"

    private val utc: TimeZone = TimeZone.getTimeZone("UTC")
    private val ist: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")

    private fun format(pattern: String, zone: TimeZone? = null) =
        SimpleDateFormat(pattern, Locale.ENGLISH).also { if (zone != null) it.timeZone = zone }

    /** A pattern ending in a literal 'Z' is a UTC server time. */
    private fun zoneOf(pattern: String): TimeZone? = if (pattern.endsWith("'Z'")) utc else null

    private fun parseOrNull(date: String?, formatter: SimpleDateFormat): Date? =
        if (date.isNullOrBlank()) null else try {
            formatter.parse(date)
        } catch (e: ParseException) {
            null
        }

    /** [date] read in [inFmt] (UTC when [fromUtc]), written in [outFmt] (IST when [fromUtc]), as epoch millis; 0 when unreadable. */
    @JvmStatic
    fun b(date: String?, inFmt: String, outFmt: String, fromUtc: Boolean): Long {
        val parsed = parseOrNull(date, format(inFmt, if (fromUtc) utc else null)) ?: return 0L
        val out = format(outFmt, if (fromUtc) ist else null)
        return parseOrNull(out.format(parsed), out)?.time ?: 0L
    }

    /** [date] from [inFmt] to [outFmt]; a UTC server time is shown in IST. Null when unreadable. */
    @JvmStatic
    fun G(date: String?, inFmt: String, outFmt: String): String? {
        val zone = zoneOf(inFmt)
        val parsed = parseOrNull(date, format(inFmt, zone)) ?: return null
        return format(outFmt, if (zone != null) ist else null).format(parsed)
    }

    /** [date] from [inFmt] to [outFmt] in the device's zone; the input itself when unreadable. */
    @JvmStatic
    fun t(date: String?, inFmt: String, outFmt: String): String {
        val parsed = parseOrNull(date, format(inFmt)) ?: return date ?: ""
        return format(outFmt).format(parsed)
    }

    /** Same as [t], arguments in the order (inFmt, outFmt, date). */
    @JvmStatic
    fun c(inFmt: String, outFmt: String, date: String?): String = t(date, inFmt, outFmt)

    @JvmStatic fun convertDateFormat(inFmt: String, outFmt: String, date: String?): String = c(inFmt, outFmt, date)
    @JvmStatic fun formatDate(date: String?, inFmt: String, outFmt: String): String = t(date, inFmt, outFmt)

    /** Now as a timestamp ("yyyy-MM-dd HH:mm:ss"). */
    @JvmStatic
    fun i(): String = m(System.currentTimeMillis())

    /** [millis] as a timestamp ("yyyy-MM-dd HH:mm:ss"). */
    @JvmStatic
    fun m(millis: Long): String = format(TIMESTAMP_FORMAT).format(Date(millis))

    @JvmStatic fun l(millis: Long): String = m(millis)
    @JvmStatic fun k(millis: Long): String = m(millis)
    @JvmStatic fun epochTimeToString(millis: Long): String = m(millis)
    @JvmStatic fun formatTime(millis: Long): String = m(millis)
    @JvmStatic fun formatTimestamp(millis: Long): String = m(millis)

    /** [millis] written in [pattern]. */
    @JvmStatic
    fun n(pattern: String, millis: Long): String = format(pattern).format(Date(millis))

    @JvmStatic
    fun dateToString(date: Date, pattern: String): String = format(pattern).format(date)

    /** Milliseconds from [from] to [to] ([to] - [from]). */
    @JvmStatic
    fun s(to: Long?, from: Long?): Long = (to ?: 0L) - (from ?: 0L)

    /** Today ("yyyy-MM-dd"). */
    @JvmStatic
    fun h(): String = format(DATE_FORMAT).format(Date())

    @JvmStatic fun getTodaysDate(): String = h()

    @JvmStatic
    fun getYesterdaysDate(): String =
        format(DATE_FORMAT).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))

    @JvmStatic fun v(calendar: Calendar): String = format(DATE_FORMAT).format(calendar.time)
    @JvmStatic fun x(date: Date): String = format(DATE_FORMAT).format(date)

    /** Short weekday ("Thu") of a "yyyy-MM-dd" date. */
    @JvmStatic
    fun q(day: String?): String = t(day, DATE_FORMAT, "EEE")

    /** Whether [millis] falls on today. */
    @JvmStatic
    fun C(millis: Long): Boolean {
        val day = format(DATE_FORMAT)
        return day.format(Date(millis)) == day.format(Date())
    }

    /** Epoch millis of [date] in [pattern], null when unreadable. */
    @JvmStatic
    fun d(date: String?, pattern: String): Long? = parseOrNull(date, format(pattern, zoneOf(pattern)))?.time

    /** A server time as a date (the epoch when unreadable). */
    @JvmStatic
    fun g(date: String?): Date = parseOrNull(date, u()) ?: Date(0)

    /** An order time (server UTC) as a clock time in IST ("hh:mm a"). */
    @JvmStatic
    fun F(orderTime: String?): String? = G(orderTime, SERVER_FORMAT, "hh:mm a")

    /** A "dd-MMM-yyyy hh:mm aa" choice as a timestamp for the server. */
    @JvmStatic
    fun a(date: String?): String = t(date, "dd-MMM-yyyy hh:mm aa", TIMESTAMP_FORMAT)

    /** English ordinal suffix of a day of the month (1st, 2nd, 3rd, 11th...). */
    @JvmStatic
    fun p(day: Int): String = when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }

    @JvmStatic fun getDayOfMonthSuffix(day: Int): String = p(day)

    /** A "dd-MMM-yyyy" date as shown in lists ("dd MMM yy"). */
    @JvmStatic
    fun convertDate(date: String?): String = t(date, "dd-MMM-yyyy", "dd MMM yy")

    /** Minutes as "1 hr 5 min" / "5 min". */
    @JvmStatic
    fun E(minutes: Long): String {
        val h = minutes / 60
        val min = minutes % 60
        return if (h > 0) "$h hr $min min" else "$min min"
    }

    /** Time left as "mm:ss" (hours added when any). */
    @JvmStatic
    fun o(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(maxOf(millis, 0L))
        val h = total / 3600
        val min = (total % 3600) / 60
        val sec = total % 60
        return if (h > 0) String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, min, sec)
        else String.format(Locale.ENGLISH, "%02d:%02d", min, sec)
    }

    /** How long ago, from a difference in milliseconds ("just now", "5 mins ago", "2 hours ago", "3 days ago"). */
    @JvmStatic
    fun J(diffMillis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis)
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes mins ago"
            minutes < 24 * 60 -> "${minutes / 60} hours ago"
            else -> "${minutes / (24 * 60)} days ago"
        }
    }

    /** Server UTC format ("yyyy-MM-dd'T'HH:mm:ss'Z'"). */
    @JvmStatic fun u(): SimpleDateFormat = format(SERVER_FORMAT, utc)
    @JvmStatic fun getServerSimpleDateFormat(): SimpleDateFormat = u()

    /** Timestamp format ("yyyy-MM-dd HH:mm:ss"). */
    @JvmStatic fun A(): SimpleDateFormat = format(TIMESTAMP_FORMAT)
    @JvmStatic fun z(): SimpleDateFormat = format(TIMESTAMP_FORMAT)

    /** Date format ("yyyy-MM-dd"). */
    @JvmStatic fun y(): SimpleDateFormat = format(DATE_FORMAT)
}
