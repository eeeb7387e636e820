package com.microsoft.clarity.Tk

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe-Args arguments of SellerReturnFragment: the seller's id (a) and logo URL (b, "0" when none). */
class t(private val sellerIdArg: Int = 0, private val sellerIdLogo: String = "0") : NavArgs {
    fun a(): Int = sellerIdArg

    fun b(): String = sellerIdLogo

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): t {
            bundle.classLoader = t::class.java.classLoader
            return t(bundle.getInt("seller_id_arg", 0), bundle.getString("seller_id_logo") ?: "0")
        }
    }
}
