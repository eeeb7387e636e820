/*
 * Request body that serialises the runsheet ids to accept under runsheet_ids.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcceptRunsheetReq(
    @SerializedName("runsheet_ids")
    val runsheetIds: MutableList<Long>
)
