package dateutils

import java.util.Date

/** Epoch milliseconds as the server's UTC time ("yyyy-MM-dd'T'HH:mm:ss'Z'"). */
fun Long.toIso(): String = com.microsoft.clarity.Zn.DateTimeUtils.u().format(Date(this))
