package com.miberel.gandalf.ecom.forward.features.handover.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Entries read under "data" share the shape of defaultOptions.
 */
@Keep
data class HandoverRecipientData (
    @c("data")
    val list:ArrayList<HandoverOptionsData>
)
