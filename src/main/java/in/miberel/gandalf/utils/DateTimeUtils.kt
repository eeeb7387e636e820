/*
 * Converts, parses and builds date strings and Date values with English-locale SimpleDateFormat
 * instances made fresh on each call, logging failures instead of throwing them. convertDateFormat
 * can parse in UTC and format in India time, so a UTC timestamp shows the local calendar day. The
 * parse helpers return null on failure, and getTodaysDateTill4am treats the hours before 4 AM as
 * part of the previous day.
 */
package `in`.miberel.gandalf.utils

import `in`.miberel.gandalf.utils.extensions.debug
import `in`.miberel.gandalf.utils.extensions.error
import dates.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private val tzUTC: TimeZone by lazy { TimeZone.getTimeZone("UTC") }

val tzIST: TimeZone by lazy { TimeZone.getTimeZone("Asia/Kolkata") }

fun convertDateFormat(
    dateString: String?,
    inputFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    outputFormat: String = "yyyy-MM-dd",
    timezoneChange: Boolean = true
): String {
    "Converting date string [ $dateString ] from '$inputFormat' format to '$outputFormat' format. (Timezone change == $timezoneChange)".debug()
    // A null input returns an empty string without logging an error; a blank one is logged and
    // returned unchanged.
    if (dateString.isNullOrBlank()) {
        if (dateString != null) IllegalStateException("Failed to convert date string format for invalid input '${dateString}'").error()
        return dateString ?: ""
    }
    // Starts as the input, so the input comes back unchanged if parsing or formatting fails.
    var outputDateString: String = dateString
    try {
        val inputFormat = SimpleDateFormat(inputFormat, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(outputFormat, Locale.ENGLISH)
        // With the defaults, an input of 20:00 UTC becomes 01:30 the next day in IST, so the
        // yyyy-MM-dd output moves to the next day.
        if (timezoneChange) {
            inputFormat.timeZone = tzUTC
            outputFormat.timeZone = tzIST
        }
        val inputDate = inputFormat.parse(dateString)
            ?: throw ParseException("Unable to parse incorrect date: '$dateString'", 0)
        "inputDate: $inputDate".debug()

        outputDateString = outputFormat.format(inputDate)

        "outputDateString: $outputDateString".debug()
    } catch (e: Exception) {
        IllegalStateException("Failed to convert date string format for input '$dateString'", e).error()
    }

    return outputDateString
}

fun String?.parseDate(dateFormat: String): Date? {
    return try {
        // A null receiver is turned into a ParseException so it shares the single
        // log-and-return-null path below.
        if (this == null) throw ParseException("Unable to parse incorrect date: '${this}'", 0)
        SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(this)
            ?: throw ParseException("Unable to parse incorrect date: '${this}'", 0)
    } catch (e: ParseException) {
        e.error()
        null
    }
}

fun String?.parseDateToMillis(dateFormat: String): Long? = parseDate(dateFormat)?.time

/**
 * Subtracts whole 24-hour periods from the current instant, for example 2 days is 172,800,000 ms.
 */
fun getDateDaysAgo(days: Int) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()))

fun getTodaysDateTill4am(): String {
    var date = DateUtils.getTodaysDate()
    val nowDate = Calendar.getInstance()
    // Reads the hour in the device's default time zone.
    val hourOfDay = nowDate.get(Calendar.HOUR_OF_DAY)

    // Until 4 AM the previous day's date is used
    val condition = hourOfDay in 0..3
    if (condition) {
        date = DateUtils.getYesterdaysDate()
    }
    return date
}
