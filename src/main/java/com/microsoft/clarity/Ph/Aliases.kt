// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ph

typealias a = com.truecaller.android.sdk.common.models.VerificationDataBundle
