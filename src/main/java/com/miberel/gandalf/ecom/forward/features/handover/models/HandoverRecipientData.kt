/*
 * Wraps the handover option list that Gson reads from the payload's data key.
 */
package com.miberel.gandalf.ecom.forward.features.handover.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HandoverRecipientData (
    @SerializedName("data")
    val list:ArrayList<HandoverOptionsData>
)
