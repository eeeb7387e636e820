// The app's analytics facade under the name the e-commerce home view model imports (DESIGN §3, item 1).
package com.microsoft.clarity.analytics

typealias AnalyticsHelper = analytics.Analytics
