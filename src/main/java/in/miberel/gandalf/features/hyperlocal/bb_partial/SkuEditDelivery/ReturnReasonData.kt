/*
 * Holds a nullable list of return reason strings, read by Gson from the reason_list key.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReturnReasonData(
    @field:SerializedName("reason_list")
    var reasonList: ArrayList<String>? = null
)
