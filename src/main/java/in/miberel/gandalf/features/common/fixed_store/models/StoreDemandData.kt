package `in`.miberel.gandalf.features.common.fixed_store.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.JsonKey

import java.io.Serializable

/**
 * JSON keys give the wire names; Kotlin names differ (card_header to title). Serializable lets the
 * card travel in a Bundle or Intent.
 */
@Keep
data class StoreDemandData(
    @JsonKey("demand_id")
    var demandId: Int,
    @JsonKey("logo")
    var logo: String,
    @JsonKey("card_header")
    var title: String,
    @JsonKey("demand_start")
    var startTime: String,
    @JsonKey("demand_end")
    var endTime: String,
    @JsonKey("store_lat")
    var latitude: Double,
    @JsonKey("store_long")
    var longitude: Double,
    @JsonKey("benefit_messages")
    var messages: ArrayList<String>,
    @JsonKey("card_footer")
    var footerMessage: String,
    @JsonKey("chain_name")
    var chainName: String,
    @JsonKey("seller_name")
    var sellerName: String
) : Serializable {
    companion object {
        /**
         * A fixed UID keeps Java-serialized copies readable across builds as long as the fields
         * stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
