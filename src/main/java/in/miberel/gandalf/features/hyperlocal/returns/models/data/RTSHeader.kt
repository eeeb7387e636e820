/*
 * Pairs a ReturnSection in rtsItem with the enable and isRecommened flags, a type string, button
 * text, return id, OTP and ETA.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnSection

@Keep
data class RTSHeader(
    val isReturnEnable:Boolean,
    val isRecommened: Boolean,
    val type: String,
    val returnId: String?,
    val buttonText: String,
    val rtsItem: ReturnSection,
    val returnOtp: String?,
    val return_eta: String?,
)
