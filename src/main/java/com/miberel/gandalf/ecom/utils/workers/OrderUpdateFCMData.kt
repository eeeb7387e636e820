package com.miberel.gandalf.ecom.utils.workers

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable because any key may be absent from the incoming payload JSON.
 */
@Keep
data class OrderUpdateFCMData(
   @c("runsheet_id")
   val runsheetId: Int?,

   @c("runsheet_type")
   val type: String?,

   @c("status")
   val status: String?,
)
