/*
 * Holds a nullable awb and package id, each annotated with a c_2 key.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import androidx.annotation.Keep

import fc.c_2

@Keep
data class AwbPackageIdsMapData(
    @c_2("awb")
    var awb: String?,
    @c_2("packet_id")
    var packageId: String?
)
