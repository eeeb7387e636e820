/*
 * Models one returned SKU with every field kept as a string, using the literal "null" for fields
 * the secondary constructors leave unset. Matching against HlOrderSkuDetails compares ids ignoring
 * case, and totalPrice rounds quantity times unit price to two decimals.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom

import androidx.annotation.Keep

import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails

import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class PartialDeliverySku(
    var orderId: String,
    var skuId: String,
    var skuName: String,
    var skuUnitPrice: String,
    var skuIsFood: String,
    var returnQty: String,
    var returnReason: String
) {
    constructor() : this("null", "null", "null", "null", "null", "null", "null")

    constructor(skuIsFood: String, skuUnitPrice: String, returnQty: String) : this(
        "null",
        "null",
        "null",
        skuUnitPrice,
        skuIsFood,
        returnQty,
        "null"
    )

    override fun equals(other: Any?): Boolean {
        // An order SKU detail counts as equal when its id matches this SKU id, ignoring case
        if (other is HlOrderSkuDetails) {
            return skuId.equals(other.id, true)
        }
        // The generated data-class equals is replaced, so another PartialDeliverySku counts as
        // equal only if it is the same instance.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return 119 + skuId.hashCode()
    }

    val totalPrice: Double
        get() = run {
            val quantity: Double = returnQty.toDouble()
            val price: Double = skuUnitPrice.toDouble()
            // For example, 3 × 0.125 = 0.375, which HALF_UP at scale 2 turns into 0.38.
            val amount: BigDecimal = BigDecimal.valueOf(quantity * price).setScale(2, RoundingMode.HALF_UP)
            amount.toDouble()
        }
}
