package com.microsoft.clarity.Vn

import com.google.gson.Gson
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData

/** Reads the milk-run delivery recipients stored as JSON (the delivery_recipients answer). */
class F private constructor() {
    private val gson = Gson()

    /** The recipients in [json] by id, in their order there; empty when there are none. */
    fun b(json: String?): LinkedHashMap<Int, DeliveryRecipientsData.RecipientsData> {
        val result = LinkedHashMap<Int, DeliveryRecipientsData.RecipientsData>()
        if (json.isNullOrBlank()) return result
        gson.fromJson(json, DeliveryRecipientsData::class.java)?.data.orEmpty().forEach { result[it.id] = it }
        return result
    }

    companion object {
        private val instance = F()

        @JvmStatic
        fun a(): F = instance
    }
}
