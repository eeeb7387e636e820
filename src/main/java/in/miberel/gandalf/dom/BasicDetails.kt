/*
 * Serializable basic-info section whose flag defaults to required and whose data starts as an
 * empty BasicInfoData.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BasicDetails(
    @SerializedName("is_required")
    var isBasicInfoRequired: Boolean = true,

    @SerializedName("basic_info")
    var basicInfoData: BasicInfoData? = BasicInfoData(),
): Serializable
