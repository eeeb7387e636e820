/*
 * Gson-mapped failure body carrying only an optional message string.
 */
package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenericServerFailure(@field:SerializedName("message") val message: String?)
