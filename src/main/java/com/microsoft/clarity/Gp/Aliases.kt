// Library classes under the names this code calls them by.
package com.microsoft.clarity.Gp

typealias k = kotlin.jvm.internal.FunctionAdapter
typealias FunctionAdapter = kotlin.jvm.internal.FunctionAdapter
typealias r = kotlin.jvm.internal.Reflection
