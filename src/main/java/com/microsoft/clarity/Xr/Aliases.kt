// Library classes under the names this code calls them by.
package com.microsoft.clarity.Xr

typealias a = org.apache.commons.lang3.time.DateUtils
