package com.microsoft.clarity.Zn

/** The app's date helper under the name the reverse pickup screens call it by. */
typealias DateFormatter = DateTimeUtils
