package com.microsoft.clarity.Vk

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe-Args arguments of ProofOfReturnFragment: the cash section (a) or the return order (b) as
 * JSON ("0" when absent), and the seller id (c).
 */
class ProofOfReturnFragmentArgs(
    private val cash: String = "0",
    private val rtsOrder: String = "0",
    private val sellerIdArg: Int = 0
) : NavArgs {
    fun a(): String = cash

    fun b(): String = rtsOrder

    fun c(): Int = sellerIdArg

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProofOfReturnFragmentArgs {
            bundle.classLoader = ProofOfReturnFragmentArgs::class.java.classLoader
            return ProofOfReturnFragmentArgs(
                bundle.getString("cash") ?: "0",
                bundle.getString("rts_order") ?: "0",
                bundle.getInt("seller_id_arg", 0)
            )
        }
    }
}
