package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both properties are non-null and have no defaults, so both must be given.
 */
@Keep
data class BackendAlertNotification(
    @c("id") val id: String,
    @c("variables") val variables: List<AlertVariable>
)
