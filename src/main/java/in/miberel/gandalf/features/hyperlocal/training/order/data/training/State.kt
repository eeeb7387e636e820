package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both flags default to null, keeping an absent value apart from false.
 */
@Keep
data class State(
    @c("rider_active")
    var riderActive: Boolean? = null,
    @c("moc_open")
    var mocOpen: Boolean? = null,
)
