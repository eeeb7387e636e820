// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.q

typealias f = androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
typealias e = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
