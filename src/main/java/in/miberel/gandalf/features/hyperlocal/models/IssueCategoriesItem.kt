/*
 * Describes one issue category read by Gson, with optional icon URL, id and label;
 * childIssueCategories holds more items of the same type, which forms a tree.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class IssueCategoriesItem (

    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("child_issue_categories")
    var childIssueCategories: ArrayList<IssueCategoriesItem>? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("issue_label")
    var issueLabel: String? = null
) : Serializable {

    companion object {
        /**
         * A fixed value stops Java serialization from deriving one from the class shape.
         */
        private const val serialVersionUID = 456L
    }

}
