package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * message is nullable, so callers must handle its absence.
 */
@Keep
data class ResponseBean(
    @c("message") val message: String?,
)
