package com.microsoft.clarity.Ci

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.reflect.TypeToken
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.Remark
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.microsoft.clarity.Ci.EcomFwdOrderRows.json

/** Row mapping of ecom_remarks_table (schema in RoomDb_Impl): the five remark lists as JSON. */
object EcomRemarkRows {
    private val lists = listOf("sellerDeliveryRemarks", "customerDeliveryRemarks", "sellerPickupRemarks",
        "customerPickupRemarks", "lmaDeliveryRemarks")

    fun values(o: EcomRemarkCollection): ContentValues = ContentValues().apply {
        put("lastUpdateTime", o.lastUpdateTime)
        val d = o.remarksListData
        put("sellerDeliveryRemarks", json(d?.sellerDeliveryRemarks)); put("customerDeliveryRemarks", json(d?.customerDeliveryRemarks))
        put("sellerPickupRemarks", json(d?.sellerPickupRemarks)); put("customerPickupRemarks", json(d?.customerPickupRemarks))
        put("lmaDeliveryRemarks", json(d?.lmaDeliveryRemarks))
    }

    fun read(c: Cursor): EcomRemarkCollection {
        val r = Row(c)
        val type = object : TypeToken<List<Remark>>() {}
        fun list(name: String): List<Remark> = r.j(name, type) ?: emptyList()
        val data = if (r.allNull(*lists.toTypedArray())) null
        else RemarksListData(list("sellerDeliveryRemarks"), list("customerDeliveryRemarks"), list("sellerPickupRemarks"),
            list("customerPickupRemarks"), list("lmaDeliveryRemarks"))
        return EcomRemarkCollection(data, r.l("lastUpdateTime"))
    }
}
