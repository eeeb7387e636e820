// Library classes under the names this code calls them by.
package com.microsoft.clarity.o3

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
typealias a = androidx.lifecycle.viewmodel.CreationExtras
