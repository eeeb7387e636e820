package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable

/**
 * Children are the same type, so nesting depth is open-ended. Changing serialVersionUID stops
 * older serialized copies from reading back.
 */
@Keep
data class IssueCategoriesItem (

    @c("icon_url")
    var iconUrl: String? = null,

    @c("child_issue_categories")
    var childIssueCategories: ArrayList<IssueCategoriesItem>? = null,

    @c("id")
    var id: Int? = null,

    @c("issue_label")
    var issueLabel: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 456L
    }

}
