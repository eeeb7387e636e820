/*
 * Parcelable Gson model holding two text lists, the benefits and the how-it-works steps, read from
 * JSON keys "benefits" and "how_it_works".
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VerticalDescriptionData(
    @SerializedName("benefits") val benefits: List<String>,
    @SerializedName("how_it_works") val howItWorks: List<String>
) : Parcelable
