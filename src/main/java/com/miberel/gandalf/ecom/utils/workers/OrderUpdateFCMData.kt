/*
 * Gson model that OrderUpdateWorker parses from its input JSON; all three fields are nullable, so
 * missing keys leave null.
 */
package com.miberel.gandalf.ecom.utils.workers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderUpdateFCMData(
   @SerializedName("runsheet_id")
   val runsheetId: Int?,

   @SerializedName("runsheet_type")
   val type: String?,

   @SerializedName("status")
   val status: String?,
)
