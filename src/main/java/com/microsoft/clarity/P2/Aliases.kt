// Library classes under the names this code calls them by.
package com.microsoft.clarity.P2

typealias f = androidx.databinding.DataBindingUtil
typealias g = androidx.databinding.ViewDataBinding
typealias BindingUtils = androidx.databinding.DataBindingUtil
