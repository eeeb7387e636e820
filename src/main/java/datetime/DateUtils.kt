package datetime

/** The app's date helper (com.microsoft.clarity.Zn.a). */
typealias DateUtils = com.microsoft.clarity.Zn.a
