package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * inventory_pickup_otp is private, so only this class's code can read it.
 */
@Keep
data class Inventory(
    @c("inventory_pickup_otp")
    private val inventory_pickup_otp: String? = null,
    @c("skus")
     var inventory_skus: ArrayList<Inventory_skus>? = null
)
