/*
 * Gson model of a remark; because every field has a default, an absent remark_key stays 0 and an
 * absent remark_value stays null.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Remark (

    @SerializedName("remark_key")
    var remarkId :Int = 0,

    @SerializedName("remark_value")
    var remarkText :String? = null
)
