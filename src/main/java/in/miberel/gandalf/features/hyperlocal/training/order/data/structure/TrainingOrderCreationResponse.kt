/*
 * Maps the JSON keys status and message to a result flag and its text, and @SerializedName with
 * @Keep keeps that mapping intact under code shrinking.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.data.structure

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TrainingOrderCreationResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("message")
    val message: String,
)
