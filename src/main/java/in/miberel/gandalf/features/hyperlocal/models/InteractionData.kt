package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable

@Keep
data class InteractionData(
    @c("support_number")
    var supportNumber : String?= null,
    @c("web_page_url")
    var webPageUrl : String?= null,
    @c("client_support")
    var clientSupport : Boolean ?= null
) : Serializable {
    companion object {
        private const val serialVersionUID = 789L
    }
}
