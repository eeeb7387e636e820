/*
 * Holds one location reading as Gson maps it to and from JSON, binding snake_case keys such as
 * horizontal_accuracy to camelCase properties.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so callers must null-check each one before use and may change
 * it after parsing.
 */
@Keep
data class Position(
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("altitude")
    var altitude: Double?,
    @SerializedName("horizontal_accuracy")
    var horizontalAccuracy: Float?,
    @SerializedName("vertical_accuracy")
    var verticalAccuracy: Int?,
    @SerializedName("course")
    var course: Int?,
    @SerializedName("speed")
    var speed: Float?,
    @SerializedName("course_accuracy")
    var courseAccuracy: Int?,
    @SerializedName("speed_accuracy")
    var speedAccuracy: Int?,
    @SerializedName("measured_at")
    var measuredAt: Long?
)
