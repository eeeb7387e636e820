package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Kept from shrinking and renaming. feedback is non-null in Kotlin, so readers may still see null
 * if the payload lacks it.
 */
@Keep
data class POFResponse (

    @c("data")
    var feedback : POF
)
