/*
 * Carries a task result decoded by Gson, with each snake_case JSON key mapped onto a Kotlin
 * property.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key stays null.
 */
@Keep
data class TaskResult(
    @SerializedName("ack_id")
    val ackId: String?,
    @SerializedName("errors")
    val errors:String?,
    @SerializedName("event")
    val event:String?,
    @SerializedName("message")
    val message:String?,
    @SerializedName("response_data")
    val responseData:ResponseData?,
    @SerializedName("response_status")
    val responseStatus:Int?
)
