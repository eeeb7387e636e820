package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Only id, text and overwriteOtherOptions carry a c annotation; the rest keep their property
 * names.
 */
@Keep
data class Option(
    @c("id")
    val id: Int?,

    @c("text")
    val text: String?,

    @c("overwriteOtherOptions")
    val overwriteOtherOptions: Boolean?,

    val imageUrl: String?,

    val skillId: String?,

    var isSelected : Boolean?
)
