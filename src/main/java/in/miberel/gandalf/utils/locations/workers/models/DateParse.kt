package `in`.miberel.gandalf.utils.locations.workers.models

import com.microsoft.clarity.Zn.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses [text] written in [pattern] (DateUtils' parse form); null when it does not parse. */
fun DateTimeUtils.n(pattern: String, text: String?): Date? =
    text?.let { runCatching { SimpleDateFormat(pattern, Locale.US).parse(it) }.getOrNull() }
