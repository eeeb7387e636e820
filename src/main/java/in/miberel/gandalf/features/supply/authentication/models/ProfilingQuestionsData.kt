package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so callers must handle a missing message or list.
 */
@Keep
data class ProfilingQuestionsData(
    @c("message") val message: String?,
    @c("questions") val questions: List<Question>?,
    @c("skills") val skills: List<Skill>?
)
