/*
 * Carries feature switches: the first four take their JSON keys from their own snake_case names,
 * and the rest use @SerializedName.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureConfigs(
    val is_payout_adjust_enabled: Boolean?,
    val whatsapp_optin: Boolean?,
    val training_module_discoverability: Boolean?,
    val is_freshchat_enabled: Boolean?,
    val is_joining_bonus_enabled: Boolean = true,
    @SerializedName("is_choose_order_feature_enabled")
    val isChooseOrderFeatureEnabled: Boolean = false,
    @SerializedName("evr_feature_enabled")
    val evrFeatureEnabled: Boolean = false,
    @SerializedName("bike_taxi_activation_complete")
    val bikeTaxiActivationComplete: Boolean? = false,
    @SerializedName("is_dual_mode_available")
    val isDualModeAvailable: Boolean? = false,
)
