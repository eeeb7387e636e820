/*
 * Carries profile fields parsed by Gson; most properties keep their JSON key names as written,
 * while the last three are renamed through SerializedName.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so each must be checked before use.
 */
@Keep
data class ProfileData(
    val phone: String?,
    val freshchat_restore_id: String?,
    val bank_account_status: String?,
    val joining_date: String?,
    val count_order_total: Int?,
    val group_name: String?,
    val rider_group: String?,
    @SerializedName("client_id") val clientId: Int?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("chain_vehicle_id") val chainVehicleId: String?
)
