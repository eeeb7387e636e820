package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Who may receive a hyperlocal or milk-run order (the recipients list of an order, sent with the
 * order as JSON). Serializable because OrderDisplayData travels in fragment arguments.
 */
@Keep
data class DeliveryRecipientsData(
    @SerializedName("data")
    var data: ArrayList<RecipientsData>? = null
) : Serializable {

    /** isSelected has no SerializedName: the screen sets it when the rider picks a recipient. */
    @Keep
    data class RecipientsData(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("value")
        var value: String? = null,
        var isSelected: Boolean = false
    ) : Serializable
}
