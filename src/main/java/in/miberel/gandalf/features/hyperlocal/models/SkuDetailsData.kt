package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.BagInfo

/**
 * Every field is nullable, so callers must handle a null bag list or SKU list.
 */
@Keep
data class SkuDetailsData(
    @c("message")
    var message: String?,

    @c("order_id")
    val orderId: String?,

    @c("bag_details")
    val bagInfo: ArrayList<BagInfo>?,

    @c("sku_details")
    val hlOrderSkuDetailsArrayList: java.util.ArrayList<HlOrderSkuDetails>?
)
