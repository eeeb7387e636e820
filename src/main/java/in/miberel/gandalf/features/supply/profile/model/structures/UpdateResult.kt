/*
 * Holds an optional Retrofit response together with a process-completed flag.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import androidx.annotation.Keep

import retrofit2.Response

@Keep
data class UpdateResult(
    val response: Response<out Any>?,
    val processCompleted: Boolean,
)
