package analytics

typealias AnalyticsHelper = Analytics
typealias AnalyticsUtils = Analytics
