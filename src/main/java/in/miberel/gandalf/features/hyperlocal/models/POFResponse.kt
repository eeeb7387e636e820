/*
 * Gson wrapper that reads the JSON "data" field into feedback as a POF.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class POFResponse (

    @SerializedName("data")
    var feedback : POF
)
