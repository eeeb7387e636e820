// Library classes under the names this code calls them by.
package com.microsoft.clarity.h5

typealias f = androidx.work.ForegroundInfo
