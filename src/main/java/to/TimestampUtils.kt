package to

/** The app's date helper (com.microsoft.clarity.Zn.DateTimeUtils). */
typealias TimestampUtils = com.microsoft.clarity.Zn.DateTimeUtils
