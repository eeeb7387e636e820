package com.microsoft.clarity.ri

/** The app's analytics facade, under the name these callers import. */
typealias Analytics = analytics.Analytics
