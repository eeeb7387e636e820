// Library classes under the names this code calls them by.
package com.microsoft.clarity.p

typealias a = androidx.activity.result.ActivityResult
