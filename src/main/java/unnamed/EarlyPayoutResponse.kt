/*
 * Gson-read early payout reply carrying an optional message.
 */
package unnamed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarlyPayoutResponse(
    @field:SerializedName("message")
    val message: String?
)
