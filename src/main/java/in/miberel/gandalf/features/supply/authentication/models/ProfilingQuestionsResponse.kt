package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * The var fields and mutable lists let callers replace or append answers and skills after
 * construction.
 */
@Keep
data class ProfilingQuestionsResponse(
    @c("questions") var questions: MutableList<Answers>?,
    @c("skills") var skills: MutableList<String>?,
)
