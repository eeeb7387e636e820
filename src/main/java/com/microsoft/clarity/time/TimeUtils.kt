package com.microsoft.clarity.time

import com.microsoft.clarity.Zn.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time helper of the chat and sign-in screens, on the app's date helper (Zn.DateTimeUtils): local
 * timestamps as "yyyy-MM-dd HH:mm:ss", server times as UTC "yyyy-MM-dd'T'HH:mm:ss'Z'".
 */
object TimeUtils {
    fun currentTimeStamp(): String = DateTimeUtils.i()

    fun formatTime(millis: Long): String = DateTimeUtils.m(millis)

    /** A local timestamp as the server's UTC time; text that does not parse goes as it is. */
    fun toServerTimeStamp(localTimeStamp: String): String {
        val date = try {
            SimpleDateFormat(DateTimeUtils.TIMESTAMP_FORMAT, Locale.ENGLISH).parse(localTimeStamp)
        } catch (e: java.text.ParseException) {
            null
        } ?: return localTimeStamp
        return toServerTimeStamp(date.time)
    }

    fun toServerTimeStamp(millis: Long): String =
        SimpleDateFormat(DateTimeUtils.SERVER_FORMAT, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
}
