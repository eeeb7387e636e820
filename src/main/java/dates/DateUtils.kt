package dates

/** The app's date helper (com.microsoft.clarity.Zn.DateTimeUtils). */
typealias DateUtils = com.microsoft.clarity.Zn.DateTimeUtils
