package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class Remark (

    @c("remark_key")
    var remarkId :Int = 0,

    @c("remark_value")
    var remarkText :String? = null
)
