/*
 * Carries the chain vehicle id that Gson reads from a delivery mode toggle response; it stays null
 * when the key is missing.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeliveryModeToggleResponse(
    @SerializedName("chain_vehicle_id")
    val chainVehicleId : String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 8088L
    }
}
