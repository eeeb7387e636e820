// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.P2

typealias f = androidx.databinding.DataBindingUtil
typealias g = androidx.databinding.ViewDataBinding
typealias BindingUtils = androidx.databinding.DataBindingUtil
