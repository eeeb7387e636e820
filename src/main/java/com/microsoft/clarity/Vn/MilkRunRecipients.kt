package com.microsoft.clarity.Vn

import com.google.gson.Gson
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MRStatusChangeRemarksData

/**
 * Reads the milk-run delivery recipients stored as JSON (the delivery_recipients answer) and groups
 * the not-delivered remarks answer for storing.
 */
class MilkRunRecipients private constructor() {
    private val gson = Gson()

    /** The recipients in [json] by id, in their order there; empty when there are none. */
    fun b(json: String?): LinkedHashMap<Int, DeliveryRecipientsData.RecipientsData> {
        val result = LinkedHashMap<Int, DeliveryRecipientsData.RecipientsData>()
        if (json.isNullOrBlank()) return result
        gson.fromJson(json, DeliveryRecipientsData::class.java)?.data.orEmpty().forEach { result[it.id] = it }
        return result
    }

    /**
     * The not-delivered remarks answer as the records to store: the answer itself when it holds a
     * remark for any status (the not-delivered screen reads the first record), else none.
     */
    fun c(remarks: MRStatusChangeRemarksData?): List<MRStatusChangeRemarksData> =
        if (remarks != null && listOf(remarks.cidData, remarks.ncData, remarks.returnedData).any { !it.isNullOrEmpty() })
            listOf(remarks) else emptyList()

    companion object {
        private val instance = MilkRunRecipients()

        @JvmStatic
        fun a(): MilkRunRecipients = instance
    }
}
