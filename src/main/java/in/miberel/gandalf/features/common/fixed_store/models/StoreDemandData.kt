/*
 * Gson-mapped model for one store demand card, with each SerializedName giving the field's JSON
 * key. Because it is Serializable, it can be passed whole through a Bundle or Intent.
 */
package `in`.miberel.gandalf.features.common.fixed_store.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class StoreDemandData(
    @SerializedName("demand_id")
    var demandId: Int,
    @SerializedName("logo")
    var logo: String,
    @SerializedName("card_header")
    var title: String,
    @SerializedName("demand_start")
    var startTime: String,
    @SerializedName("demand_end")
    var endTime: String,
    @SerializedName("store_lat")
    var latitude: Double,
    @SerializedName("store_long")
    var longitude: Double,
    @SerializedName("benefit_messages")
    var messages: ArrayList<String>,
    @SerializedName("card_footer")
    var footerMessage: String,
    @SerializedName("chain_name")
    var chainName: String,
    @SerializedName("seller_name")
    var sellerName: String
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving the id from the class
         * shape.
         */
        private const val serialVersionUID = 1L
    }
}
