/*
 * Holds the nullable fields of a pickup request for one runsheet id: location, picked order ids,
 * matched AWB packet data, unpicked orders and a pop count, which Gson serializes under the given
 * keys.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike the QC request, locAccuracy is a Float here, and awbPackageIdsMapDataList goes out under
 * the key "matched_awb_packet_ids", not under its property name.
 */
@Keep
data class EcomMarkSellerPickupRequest(
    @SerializedName("runsheet_id") var runsheetId: Int?,
    @SerializedName("loc_accuracy") var locAccuracy: Float?,
    @SerializedName("loc_time") var locTime: String?,
    @SerializedName("pickup_latitude") var pickupLatitude: Double?,
    @SerializedName("pickup_longitude") var pickupLongitude: Double?,
    @SerializedName("picked_order_ids") var pickedOrderIds: ArrayList<String>?,
    @SerializedName("matched_awb_packet_ids") var awbPackageIdsMapDataList: ArrayList<AwbPackageIdsMapData>?,
    @SerializedName("unpicked_orders") var unpickedOrders: ArrayList<EcomUnpickedData>?,
    @SerializedName("pop_count") var popCount: Int?
)
