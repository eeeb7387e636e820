package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both fields are nullable, so a missing url or seq must be handled.
 */
@Keep
data class CarousalImages(

    @c("url")
    var url: String?,

    @c("seq")
    var seq: Int?

)
