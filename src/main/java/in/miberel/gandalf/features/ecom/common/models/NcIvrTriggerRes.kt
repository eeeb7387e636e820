package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * @param ivrCallSubmitted whether ivr call was submitted or not.
 * @param isIvrEnabled whether ivr is enabled or not.
 */
@Keep
data class NcIvrTriggerRes(
        @SerializedName("ivr_call_submitted") var ivrCallSubmitted: Boolean?,
        @SerializedName("is_ivr_enabled") var isIvrEnabled: Boolean?,
)
