package com.microsoft.clarity.utils

/** The screens' date helper under the name the order-history screen imports. */
typealias DateFormatter = com.microsoft.clarity.dates.DateFormatter
