// Library classes under the names this code calls them by.
package com.microsoft.clarity.qp

typealias Function<R> = kotlin.Function<R>
typealias f<R> = kotlin.Function<R>
typealias Lazy<T> = kotlin.Lazy<T>
typealias i<T> = kotlin.Lazy<T>
