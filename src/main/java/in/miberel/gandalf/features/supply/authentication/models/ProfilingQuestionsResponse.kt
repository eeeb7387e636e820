/*
 * Collects answers and chosen skill strings; both lists are nullable, mutable and can be replaced
 * through var.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProfilingQuestionsResponse(
    @SerializedName("questions") var questions: MutableList<Answers>?,
    @SerializedName("skills") var skills: MutableList<String>?,
)
