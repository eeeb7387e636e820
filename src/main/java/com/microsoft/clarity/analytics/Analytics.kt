package com.microsoft.clarity.analytics

/** The app's analytics facade, under the name the sign-in activity uses. */
typealias Analytics = analytics.Analytics
