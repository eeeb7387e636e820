// The app's analytics facade under the name the e-commerce home view model imports.
package com.microsoft.clarity.analytics

typealias AnalyticsHelper = analytics.Analytics
