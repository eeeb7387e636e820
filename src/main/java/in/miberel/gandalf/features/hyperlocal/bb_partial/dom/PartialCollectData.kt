package `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom

import androidx.annotation.Keep

/** The partial collection of one drop: the order and the SKUs the customer handed back. */
@Keep
data class PartialCollectData(
    var orderId: String,
    var returnedSkus: ArrayList<PartialDeliverySku>
)
