/*
 * Gson-mapped response describing whether a training order is available, with a status flag,
 * message and show-card flag, plus card details and state that default to newly built instances.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrainingOrderEligibility(
    @SerializedName("status")
    var status : Boolean? = null,
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("show_card")
    var showCard : Boolean? = null,
    @SerializedName("card_details")
    var cardDetails : CardDetails? = CardDetails(),
    @SerializedName("state")
    var state : State? = State()
)
