// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Ph

typealias a = com.truecaller.android.sdk.common.models.VerificationDataBundle
