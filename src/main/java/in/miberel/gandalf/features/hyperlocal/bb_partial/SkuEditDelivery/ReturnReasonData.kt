package `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Holds the reason list, which stays null until it is set.
 */
@Keep
data class ReturnReasonData(
    @field:c("reason_list")
    var reasonList: ArrayList<String>? = null
)
