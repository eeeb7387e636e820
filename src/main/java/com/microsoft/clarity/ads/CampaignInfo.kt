package com.microsoft.clarity.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ad campaign inside a decrypted install referrer. */
@Keep
data class CampaignInfo(
    @SerializedName("campaign_id") val campaignId: String? = null
)
