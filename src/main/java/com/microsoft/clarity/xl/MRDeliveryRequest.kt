package com.microsoft.clarity.xl

import android.location.Location
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import org.json.JSONArray
import org.json.JSONObject

/** The body of a milk-run delivery call. */
object MRDeliveryRequest {
    /**
     * Orders [orders] delivered to [deliveredBy] (name or rider id) with [deliverCode] (phone or
     * code), recipient type [recipientType], where the rider stood ([location], when known).
     */
    @JvmStatic
    fun t0(deliveredBy: String?, deliverCode: String?, recipientType: Int, orders: List<*>?, location: Location?): JSONObject =
        JSONObject()
            .put("order_ids", JSONArray(orders.orEmpty().filterIsInstance<MROrdersData.MROrder>().map { it.orderId }))
            .put("status", MROrdersData.DELIVERED)
            .put("delivered_by", deliveredBy ?: JSONObject.NULL)
            .put("deliver_code", deliverCode ?: JSONObject.NULL)
            .put("recipient_type", recipientType)
            .put("latitude", location?.latitude ?: JSONObject.NULL)
            .put("longitude", location?.longitude ?: JSONObject.NULL)
}
