package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class Position(
    @c("latitude")
    var latitude: Double?,
    @c("longitude")
    var longitude: Double?,
    @c("altitude")
    var altitude: Double?,
    @c("horizontal_accuracy")
    var horizontalAccuracy: Float?,
    @c("vertical_accuracy")
    var verticalAccuracy: Int?,
    @c("course")
    var course: Int?,
    @c("speed")
    var speed: Float?,
    @c("course_accuracy")
    var courseAccuracy: Int?,
    @c("speed_accuracy")
    var speedAccuracy: Int?,
    @c("measured_at")
    var measuredAt: Long?
)
