/*
 * Gson maps the "message" and "data" JSON keys onto these fields, and a missing key leaves its
 * field null.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData

@Keep
data class RevUpdateOrderData(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: EcomRevOrderData?
)
