package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/** One placeholder of a backend alert: the ${name} in the alert's texts is replaced by value. */
@Keep
data class AlertVariable(
    @c("name") val name: String,
    @c("value") val value: String
)
