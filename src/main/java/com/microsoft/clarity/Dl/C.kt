package com.microsoft.clarity.Dl

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** JSON request bodies of the sign-in and home calls. */
object C {
    private fun json(body: JSONObject): RequestBody =
        body.toString().toRequestBody("application/json".toMediaTypeOrNull())

    /** The FCM token body. */
    @JvmStatic
    fun a(token: String): RequestBody = json(JSONObject().put("fcm_token", token))

    /** The MoEngage conversion body: whether the rider's lead conversion is complete. */
    @JvmStatic
    fun d(isConverted: Boolean): RequestBody = json(JSONObject().put("is_converted", isConverted))

    /** The rider's position body. */
    @JvmStatic
    fun j(riderId: Int, mobile: String, latitude: Double, longitude: Double): RequestBody = json(
        JSONObject().put("rider_id", riderId).put("mobile", mobile)
            .put("latitude", latitude).put("longitude", longitude)
    )
}
