/*
 * Holds one rider home update as read from JSON: each property is filled from the key named in its
 * SerializedName, so a property can be renamed without changing the mapping, while editing a key
 * string changes which JSON field fills it. The nullable properties may be absent from a payload.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.common.home_v3.onboardingBanners.BackendOnboardingBannerData
import `in`.miberel.gandalf.features.common.slots.models.SlotData

import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming these fields, which reflection-based mapping
 * relies on. The defaults false and null apply only when Kotlin code builds the object; Gson does
 * not run them here, because the class has no no-arg constructor.
 */
@Keep
data class RiderUpdateData(
    @SerializedName("message") val message: String,
    @SerializedName("metrics_data") val metricsData: RiderMetrics?,
    @SerializedName("task") val taskData: HomeTaskData?,
    @SerializedName("pendency") val pendency: Float,
    @SerializedName("recoverable_amount") val recoverableAmount: Float,
    @SerializedName("rider_status") val riderStatus: RiderStatus?,
    @SerializedName("booked_slots") var bookedSlotsList: ArrayList<SlotData?>?,
    @SerializedName("features") var features: FeaturesData?,
    @SerializedName("high_demand_visibility") var highDemandVisibility: Int?,
    @SerializedName("pending_task") var pendingTrainingTask: Boolean? = false,
    @SerializedName("food_order_mode_details") val foodDeliveryModeDetails: FoodDeliveryModeDetails?,
    @SerializedName("onboarding_banner_data") val backendOnboardingBannerData: List<BackendOnboardingBannerData>?,
    @SerializedName("bike_taxi_mode_details") val bikeTaxiModeDetails: BikeTaxiModeDetails?,
    @SerializedName("notifications") val alertNotificationsList: List<BackendAlertNotification>?,
    @SerializedName("meta_info") val metaInfo: HLMetaInfo? = null,
)
