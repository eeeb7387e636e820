package `in`.miberel.gandalf.features.milkRun

import java.io.Serializable

/**
 * A milk-run order's customer as the drop screen reads it: who ([getCustomerId]), how to reach them
 * ([getPhone]) and where ([getAddress]); read from the order's customer details.
 */
class MRCustomer(private val info: MROrdersData.MROrder.MROrderDetails.CustomerInfo) : Serializable {
    fun getCustomerId(): Int = info.id
    fun getPhone(): String? = info.contactNumber
    fun getAddress(): Address = Address(info)

    /** The drop address: the name on it, its text, its place and its id. */
    class Address(private val info: MROrdersData.MROrder.MROrderDetails.CustomerInfo) : Serializable {
        fun getName(): String? = info.name
        fun getAddressLine(): String? = info.address
        fun getLatitude(): Double = info.latitude
        fun getLongitude(): Double = info.longitude
        fun getAddressId(): Int = info.addressId
    }
}
