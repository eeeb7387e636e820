/*
 * Holds two optional flags read from rider_active and moc_open; null means the key was absent or
 * null in the payload.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class State(
    @SerializedName("rider_active")
    var riderActive: Boolean? = null,
    @SerializedName("moc_open")
    var mocOpen: Boolean? = null,
)
