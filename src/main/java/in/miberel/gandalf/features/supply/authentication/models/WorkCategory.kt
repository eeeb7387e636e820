/*
 * Gson model pairing an optional category and merchant; fields missing from the JSON stay null.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WorkCategory(
    @SerializedName("category") val category: String? = null,
    @SerializedName("merchant") val merchant: String? = null
)
