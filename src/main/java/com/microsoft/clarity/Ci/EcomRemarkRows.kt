package com.microsoft.clarity.Ci

import android.content.ContentValues
import android.database.Cursor
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import `in`.miberel.gandalf.database.Converters

/**
 * Row mapping of ecom_remarks_table (schema in RoomDb_Impl) for the remarks DAO (Ci.f): the update
 * time and the five remark lists of the embedded RemarksListData, each as JSON through Converters.
 * An embedded list set whose columns are all null reads back as null.
 */
object EcomRemarkRows {
    private val lists = listOf("sellerDeliveryRemarks", "customerDeliveryRemarks", "sellerPickupRemarks",
        "customerPickupRemarks", "lmaDeliveryRemarks")

    fun values(o: EcomRemarkCollection): ContentValues = ContentValues().apply {
        put("lastUpdateTime", o.lastUpdateTime)
        val r = o.remarksListData
        put("sellerDeliveryRemarks", r?.sellerDeliveryRemarks?.let { Converters.toJsonList(it) })
        put("customerDeliveryRemarks", r?.customerDeliveryRemarks?.let { Converters.toJsonList(it) })
        put("sellerPickupRemarks", r?.sellerPickupRemarks?.let { Converters.toJsonList(it) })
        put("customerPickupRemarks", r?.customerPickupRemarks?.let { Converters.toJsonList(it) })
        put("lmaDeliveryRemarks", r?.lmaDeliveryRemarks?.let { Converters.toJsonList(it) })
    }

    fun read(c: Cursor): EcomRemarkCollection {
        val r = Row(c)
        fun list(name: String) = r.s(name)?.let { Converters.parseRemarkList(it) } ?: emptyList()
        val remarks = if (r.allNull(*lists.toTypedArray())) null
        else RemarksListData(list("sellerDeliveryRemarks"), list("customerDeliveryRemarks"),
            list("sellerPickupRemarks"), list("customerPickupRemarks"), list("lmaDeliveryRemarks"))
        return EcomRemarkCollection(remarks, r.l("lastUpdateTime"))
    }
}
