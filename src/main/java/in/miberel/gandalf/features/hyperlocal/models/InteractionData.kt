/*
 * Holds support contact details read by Gson, which are a support number, a web page URL and a
 * client support flag, all nullable and Java-serializable.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InteractionData(
    @SerializedName("support_number")
    var supportNumber : String?= null,
    @SerializedName("web_page_url")
    var webPageUrl : String?= null,
    @SerializedName("client_support")
    var clientSupport : Boolean ?= null
) : Serializable {
    companion object {
        private const val serialVersionUID = 789L
    }
}
