/*
 * Support response with an optional expand value and issue categories, where the list and its
 * entries may be null; id has no SerializedName.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OrderSupportResponseData (
    @SerializedName("expand")
    var expand: Int? = null,

    @SerializedName("issue_categories")
    var issueCategories: List<IssueCategoriesItem?>? = null,

    var id: Int = 0

) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

}
