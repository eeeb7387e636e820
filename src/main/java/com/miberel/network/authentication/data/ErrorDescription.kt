/*
 * Gson-mapped holder for a single JSON description string.
 */
package com.miberel.network.authentication.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorDescription(@field:SerializedName("description") val description: String)
