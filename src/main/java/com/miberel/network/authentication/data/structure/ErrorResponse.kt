/*
 * Gson-mapped error body with an optional message and an untyped, optional meta value.
 */
package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(@field:SerializedName("message") val message: String?, @field:SerializedName("meta") val meta: Any?)
