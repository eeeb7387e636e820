package com.microsoft.clarity.ek

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Request bodies of the slot calls. */
object SlotRequests {
    /** The body naming the slot vertical [id]. */
    @JvmStatic
    fun i(id: String): RequestBody =
        JSONObject().put("id", id).toString().toRequestBody("application/json".toMediaType())
}
