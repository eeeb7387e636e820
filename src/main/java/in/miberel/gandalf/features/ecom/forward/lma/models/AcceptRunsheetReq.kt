/*
 * Request body listing the runsheet IDs to accept, held as Long values.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

@Keep
data class AcceptRunsheetReq(
    @SerializedName("runsheet_ids") val runsheetIds: List<Long>
)
