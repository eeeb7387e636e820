package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One placeholder of a backend alert: the ${name} in the alert's texts is replaced by value. */
@Keep
data class AlertVariable(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
)
