package com.microsoft.clarity.Sk

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe-Args arguments of ReturnConfirmationFragment. JSON strings are "0" when absent:
 * a inventory section, b order section, c seller id, d seller logo, e seller name,
 * f single inventory row, g single order, h whether one row is shown.
 */
class ReturnConfirmationFragmentArgs(
    private val inventory: String = "0",
    private val order: String = "0",
    private val sellerIdArg: Int = 0,
    private val sellerIdLogo: String = "0",
    private val sellerNameArg: String = "0",
    private val singleInventory: String = "0",
    private val singleOrder: String = "0",
    private val isSingle: Boolean = false
) : NavArgs {
    fun a(): String = inventory
    fun b(): String = order
    fun c(): Int = sellerIdArg
    fun d(): String = sellerIdLogo
    fun e(): String = sellerNameArg
    fun f(): String = singleInventory
    fun g(): String = singleOrder
    fun h(): Boolean = isSingle

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReturnConfirmationFragmentArgs {
            bundle.classLoader = ReturnConfirmationFragmentArgs::class.java.classLoader
            fun str(key: String) = bundle.getString(key) ?: "0"
            return ReturnConfirmationFragmentArgs(
                str("inventory"), str("order"), bundle.getInt("seller_id_arg", 0),
                str("seller_id_logo"), str("seller_name_arg"), str("single_inventory"),
                str("single_order"), bundle.getBoolean("is_single", false)
            )
        }
    }
}
