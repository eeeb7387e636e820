package unnamed

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class EarlyPayoutResponse(
    @field:c("message")
    val message: String?
)
