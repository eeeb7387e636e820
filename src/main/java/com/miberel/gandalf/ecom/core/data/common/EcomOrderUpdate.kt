/*
 * Wraps a single runsheetId integer, and @Keep keeps it intact through shrinking.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

@Keep
class EcomOrderUpdate(
    val runsheetId: Int
)
