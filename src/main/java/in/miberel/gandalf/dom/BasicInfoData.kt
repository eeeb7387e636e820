/*
 * Gson-mapped, serializable profile basics whose ids default to 0 and text fields to null.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BasicInfoData(
    var name: String? = null,

    @SerializedName("language")
    var langId: Int = 0,

    var address: String? = null,

    var locality: String? = null,

    @SerializedName("city_id")
    var cityId: Int = 0,
): Serializable
