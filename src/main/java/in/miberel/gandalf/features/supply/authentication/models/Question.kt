package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * gridType is the only var, so it alone can be reassigned after parsing.
 */
@Keep
data class Question(
    @c("id") val id: Int?,
    @c("options") val options: List<Option>?,
    @c("text") val text: String?,
    @c("type") val type: String?,
    @c("grid_type") var gridType: Int?,
)
