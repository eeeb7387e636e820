// Library classes under the names this code calls them by.
package com.microsoft.clarity.sa

typealias e = com.google.firebase.perf.FirebasePerformance
