package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable

@Keep
data class OrderSupportResponseData (
    @c("expand")
    var expand: Int? = null,

    @c("issue_categories")
    var issueCategories: List<IssueCategoriesItem?>? = null,

    var id: Int = 0

) : Serializable {

    companion object {
        /**
         * Changing this value stops instances serialized under the old one from deserializing.
         */
        private const val serialVersionUID = 123L
    }

}
