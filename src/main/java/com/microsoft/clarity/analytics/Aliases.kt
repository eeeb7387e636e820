// The app's analytics facade under the name these callers import.
package com.microsoft.clarity.analytics

typealias Analytics = analytics.Analytics
