/*
 * Holds one answer for the question with questionId, as free text or a list of Option entries;
 * every field is nullable and can be changed after parsing.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Answers(
    @SerializedName("answerText")
    var answerText: String?,
    @SerializedName("options")
    var options: List<Option>?,
    @SerializedName("questionId")
    var questionId: Int?,
    @SerializedName("type")
    var type: String?
)
