/*
 * Gson model of a login response: the rider's identity, position, cluster, token, group, city and
 * preferences, with nested WorkCategory and LocationConfig objects. Every field has a default, so
 * Kotlin emits a no-arg constructor and Gson can keep these defaults for missing keys.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys, not the property names, decide the JSON mapping; for example,
 * first_name fills riderName and token fills authTokenForNetworkCall.
 */
@Keep
data class LoginDO(
    @SerializedName("riderId")
    val riderID: Int = 0,
    @SerializedName("first_name")
    val riderName: String? = null,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("cluster_name")
    val clusterName: String? = null,
    @SerializedName("cluster_id")
    val clusterId: String = "0",
    @SerializedName("rider_referral_code")
    val riderReferralCode: String? = null,
    @SerializedName("profileImageUrl")
    val riderProfileImageURL: String? = null,
    @SerializedName("token")
    val authTokenForNetworkCall: String? = null,
    @SerializedName("group")
    val riderGroup: String? = null,
    @SerializedName("city")
    val cityCode: String? = null,
    @SerializedName("vehicle_type")
    val vehicleType: String? = null,
    @SerializedName("preferred_language")
    val preferredLanguage: String ?= null,
    @SerializedName("work_category")
    val workCategory: WorkCategory? = null,
    @SerializedName("location_configs")
    val locationConfig: LocationConfig? = null,
)
