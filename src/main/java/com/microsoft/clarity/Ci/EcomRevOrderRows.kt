/*
 * Flattens a reverse order into the column values of one ecom_rev_data_table row, and builds it
 * back from a cursor row. values feeds the inserts of the reverse order DAO, and readAll turns
 * each of that DAO's query results into orders, then closes the cursor. Nested parts (configs,
 * WhatsApp details, OTP data and NC-IVR config) share columns of the same row. On reading, a part
 * is rebuilt only when at least one of its columns holds a value. List and parsed columns are
 * stored as text and parsed back through Converters or through a Gson TypeToken of the matching
 * element type.
 */
package com.microsoft.clarity.Ci

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.reflect.TypeToken
import com.miberel.gandalf.ecom.core.data.forward.NcIvrConfigData
import com.miberel.gandalf.ecom.core.data.forward.otp.Configs
import com.miberel.gandalf.ecom.core.data.forward.otp.WhatsAppDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.OtpData
import com.microsoft.clarity.Ci.EcomFwdOrderRows.customer
import com.microsoft.clarity.Ci.EcomFwdOrderRows.json
import com.microsoft.clarity.Ci.EcomFwdOrderRows.put
import `in`.miberel.gandalf.database.Converters

/**
 * Row mapping of ecom_rev_data_table (schema in RoomDb_Impl) for the reverse order DAO (Ci.h),
 * the same way as [EcomFwdOrderRows]: plain columns, embedded customer details, configs, WhatsApp,
 * otp and NC-IVR config, and list columns as JSON.
 */
object EcomRevOrderRows {

    /**
     * The keys must be the table's column names. Through the safe calls below, a null nested part
     * writes null into each of its columns; for example, a null whatsappDetails leaves both
     * isFeatureEnabled and whatsappMessage null.
     */
    fun values(o: EcomRevOrderData): ContentValues = ContentValues().apply {
        put("status", o.status); put("runsheet", o.runsheet); put("created", o.created); put("hubName", o.hubName)
        put("qcEnabled", o.qcEnabled); put("pickupType", o.pickupType); put("clientName", o.clientName)
        put("awbList", json(o.awbList)); put("kycRequired", o.kycRequired); put("slotEndTime", o.slotEndTime)
        put("statusDisplay", o.statusDisplay); put("referenceCode", o.referenceCode); put("clientOrderId", o.clientOrderId)
        put("slotStartTime", o.slotStartTime); put("awbNumber", o.awbNumber); put("qcRequiredFlag", o.qcRequiredFlag)
        put("skuImagesRequired", o.skuImagesRequired); put("customerDirectCall", o.customerDirectCall)
        put("qcFailPickupEnabled", o.qcFailPickupEnabled); put("partialPickupDisabled", o.partialPickupDisabled)
        put("ecomSkuDetailData", json(o.ecomSkuDetailData)); put("pickupSignatureEnabled", o.pickupSignatureEnabled)
        put("sellerOrderDataList", json(o.sellerOrderDataList)); put("isClubbingEnabled", o.isClubbingEnabled)
        put("isBarcodeRequired", o.isBarcodeRequired); put("kycBackPath", o.kycBackPath); put("kycFrontPath", o.kycFrontPath)
        // index is an SQL keyword, so its column name is quoted with backticks here, while the
        // reading side asks for it unquoted.
        put("oldMissedCallCount", o.oldMissedCallCount); put("calledCustomer", o.calledCustomer); put("`index`", o.index)
        put("podPhotos", json(o.podPhotos)); put("pickupBarcode", o.pickupBarcode); put("isExchangeOrder", o.isExchangeOrder)
        put("cancelledAwbList", json(o.cancelledAwbList)); put("isIvrEnabled", o.isIvrEnabled); put("ivrStatus", o.ivrStatus)
        put("ivrLastCallTime", o.ivrLastCallTime); put("orderTags", json(o.orderTags))
        customer(o.customerDetails)
        put("sellerUndelivered", json(o.configs?.sellerUndelivered)); put("locationBasedNudge", o.configs?.locationBasedNudge)
        put("isFeatureEnabled", o.whatsappDetails?.isFeatureEnabled); put("whatsappMessage", o.whatsappDetails?.whatsappMessage)
        put("statuses", json(o.otpStatusData?.statuses)); put("otp", o.otpStatusData?.otp)
        val nc = o.ncIvrConfig
        put("isNcIvrEnabled", nc?.isNcIvrEnabled); put("ncIvrIsCustomerAvailable", nc?.ncIvrIsCustomerAvailable)
        put("ncIvrLastCallTime", nc?.ncIvrLastCallTime); put("showNcButton", nc?.showNcButton); put("message", nc?.message)
    }

    /**
     * The arguments go to the EcomRevOrderData constructor by position, so they must follow its
     * parameter order, not the order of the table's columns.
     */
    fun read(c: Cursor): EcomRevOrderData {
        val r = Row(c)
        // A part whose columns are all null comes back as null, not as an object full of nulls. So
        // a stored Configs with both fields null also reads back as null.
        val configs = if (r.allNull("sellerUndelivered", "locationBasedNudge")) null
        else Configs(Converters.parseSellerUndelivered(r.s("sellerUndelivered")), r.b("locationBasedNudge"))
        val whatsapp = if (r.allNull("isFeatureEnabled", "whatsappMessage")) null
        else WhatsAppDetails(r.b("isFeatureEnabled"), r.s("whatsappMessage"))
        val otp = if (r.allNull("statuses", "otp")) null
        else OtpData(r.j("statuses", object : TypeToken<List<String>>() {}), r.s("otp"))
        val nc = if (r.allNull("isNcIvrEnabled", "ncIvrIsCustomerAvailable", "ncIvrLastCallTime", "showNcButton", "message")) null
        else NcIvrConfigData(r.b("isNcIvrEnabled"), r.b("ncIvrIsCustomerAvailable"), r.l("ncIvrLastCallTime"),
            r.b("showNcButton"), r.s("message"))
        // Two columns get defaults when null: awbNumber becomes an empty string and index becomes
        // 999. The ORDER BY `index` queries still sort by the stored value, and SQLite puts NULL
        // first, so such a row comes first even though it reads back as 999. The SKU detail and
        // seller order lists are parsed only when their text is present; otherwise they stay null.
        return EcomRevOrderData(
            r.s("status"), r.i("runsheet"), r.s("created"), r.s("hubName"), r.b("qcEnabled"), r.s("pickupType"),
            r.s("clientName"), r.j("awbList", object : TypeToken<List<String>>() {}), r.b("kycRequired"),
            r.s("slotEndTime"), r.s("statusDisplay"), r.s("referenceCode"), r.s("clientOrderId"), r.s("slotStartTime"),
            r.s("awbNumber") ?: "", r.b("qcRequiredFlag"), r.b("skuImagesRequired"), r.b("customerDirectCall"),
            r.b("qcFailPickupEnabled"), customer(r), r.b("partialPickupDisabled"),
            r.s("ecomSkuDetailData")?.let { Converters.parseEcomSkuDetailDataList(it) }, r.b("pickupSignatureEnabled"),
            r.s("sellerOrderDataList")?.let { Converters.parseEcomSellerOrderDataList(it) }, r.b("isClubbingEnabled"),
            r.b("isBarcodeRequired"), configs, whatsapp, r.s("kycBackPath"), r.s("kycFrontPath"),
            r.i("oldMissedCallCount"), r.b("calledCustomer"), r.i("index") ?: 999,
            r.j("podPhotos", object : TypeToken<ArrayList<String>>() {}), r.s("pickupBarcode"), r.b("isExchangeOrder"),
            otp, r.j("cancelledAwbList", object : TypeToken<ArrayList<String>>() {}), r.b("isIvrEnabled"),
            r.b("ivrStatus"), r.b("ivrLastCallTime"), nc, r.j("orderTags", object : TypeToken<ArrayList<String?>>() {}),
        )
    }

    /**
     * Steps from before the first row to the last, adding one order per row, so an empty result
     * gives an empty list. use closes the cursor even when reading a row throws.
     */
    fun readAll(c: Cursor): List<EcomRevOrderData> = c.use { buildList { while (it.moveToNext()) add(read(it)) } }
}
