/*
 * Bundles a server message, page and result counts, and separate nullable lists of reverse and
 * forward orders; unlike EcomRevOrdersResData, it has no parcel support.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData

@Keep
data class ExtraEcomOrdersFromServer(

    @c_2("message")
    var message:String?,

    @c_2("pages")
    var pages:Int,


    @c_2("numOfResults")
    val noOfResults: Int,

    @c_2("rev_data")
    val revOrders: ArrayList<EcomRevOrderData>?,

    @c_2("fwd_data")
    val fwdOrders: ArrayList<EcomFwdOrderData>?

)
