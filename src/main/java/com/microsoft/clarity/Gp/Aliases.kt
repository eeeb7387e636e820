// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Gp

typealias k = kotlin.jvm.internal.FunctionAdapter
typealias FunctionAdapter = kotlin.jvm.internal.FunctionAdapter
typealias r = kotlin.jvm.internal.Reflection
