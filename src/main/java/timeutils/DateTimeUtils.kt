package timeutils

/** The app's date helper (com.microsoft.clarity.Zn.DateTimeUtils). */
typealias DateTimeUtils = com.microsoft.clarity.Zn.DateTimeUtils
