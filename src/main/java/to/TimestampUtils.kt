package to

/** The app's date helper (com.microsoft.clarity.Zn.a). */
typealias TimestampUtils = com.microsoft.clarity.Zn.a
