/*
 * Holds a JSON reply made of an optional message, question list and skill list; any field is null
 * when its key is absent.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProfilingQuestionsData(
    @SerializedName("message") val message: String?,
    @SerializedName("questions") val questions: List<Question>?,
    @SerializedName("skills") val skills: List<Skill>?
)
