package com.microsoft.clarity.Tk

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe-Args arguments of SellerReturnFragment: the seller's id (a) and logo URL (b, "0" when none). */
class SellerReturnFragmentArgs(private val sellerIdArg: Int = 0, private val sellerIdLogo: String = "0") : NavArgs {
    fun a(): Int = sellerIdArg

    fun b(): String = sellerIdLogo

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SellerReturnFragmentArgs {
            bundle.classLoader = SellerReturnFragmentArgs::class.java.classLoader
            return SellerReturnFragmentArgs(bundle.getInt("seller_id_arg", 0), bundle.getString("seller_id_logo") ?: "0")
        }
    }
}
