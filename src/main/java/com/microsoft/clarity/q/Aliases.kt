// Library classes under the names this code calls them by.
package com.microsoft.clarity.q

typealias f = androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
typealias e = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
