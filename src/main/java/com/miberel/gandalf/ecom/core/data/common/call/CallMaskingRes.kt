/*
 * Gson response model with four nullable contact strings, each read from its own snake_case JSON
 * key; a key missing from the JSON leaves its field null.
 */
package com.miberel.gandalf.ecom.core.data.common.call

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallMaskingRes(
    @SerializedName("customer_contact")
    var customer_contact: String?,
    @SerializedName("alternate_customer_contact")
    var alternate_customer_contact: String?,
    @SerializedName("sec_customer_contact")
    var sec_customer_contact: String?,
    @SerializedName("sec_alternate_customer_contact")
    var sec_alternate_customer_contact: String?
)
