package timeutils

/** The app's date helper (com.microsoft.clarity.Zn.a). */
typealias DateTimeUtils = com.microsoft.clarity.Zn.a
