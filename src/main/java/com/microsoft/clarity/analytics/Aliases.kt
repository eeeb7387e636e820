// The app's analytics facade under the name these callers import (DESIGN §3, item 1).
package com.microsoft.clarity.analytics

typealias Analytics = analytics.Analytics
