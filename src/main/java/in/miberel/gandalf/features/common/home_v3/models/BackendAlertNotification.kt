/*
 * Pairs an alert id with its list of AlertVariable values, which Gson reads from JSON keys.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackendAlertNotification(
    @SerializedName("id") val id: String,
    @SerializedName("variables") val variables: List<AlertVariable>
)
