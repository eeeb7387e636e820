/*
 * Flattens a forward order into ContentValues and rebuilds one from a cursor row by column name.
 * values writes the scalar fields, the embedded groups through safe calls, and the list fields as
 * JSON text. read builds each embedded group through Row first and then fills a fresh
 * EcomFwdOrderData. readAll drains a cursor. Writer and reader share the column names only as
 * plain strings, so a key renamed on one side alone reads back as null, because Row treats a
 * missing column like NULL.
 */
package com.microsoft.clarity.Ci

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.reflect.TypeToken
import com.miberel.gandalf.ecom.core.data.common.CallDetailsRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.NcIvrConfigData
import com.miberel.gandalf.ecom.core.data.forward.OtpStatusData
import com.miberel.gandalf.ecom.core.data.forward.otp.Configs
import com.miberel.gandalf.ecom.core.data.forward.otp.WhatsAppDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomCustomerDetails
import `in`.miberel.gandalf.database.Converters

/**
 * Row mapping of ecom_fwd_data_table (schema in RoomDb_Impl) for the forward order DAO (Ci.b):
 * the plain columns of EcomFwdOrderData, its embedded customer details, otp status, NC-IVR config,
 * configs, WhatsApp and call details, and the list columns as JSON through Converters' Gson, the
 * way Room's generated code maps an entity. An embedded object whose columns are all null reads
 * back as null.
 */
object EcomFwdOrderRows {
    /**
     * This is a getter, not a stored value: each access reads Converters.gson, so this object and
     * Row serialise with the same instance.
     */
    private val gson get() = Converters.gson

    /**
     * Each put takes a nullable value, so a null field becomes an SQL NULL column instead of a
     * default.
     */
    fun values(o: EcomFwdOrderData): ContentValues = ContentValues().apply {
        put("id", o.id); put("client", o.client); put("upiId", o.upiId); put("runsheet", o.runsheet)
        put("isFake", o.isFake); put("hubName", o.hubName); put("codAmount", o.codAmount)
        put("isOtpReq", o.isOtpReq); put("orderDate", o.orderDate); put("requestType", o.requestType)
        put("products", json(o.products)); put("orderStatus", o.orderStatus); put("paymentMode", o.paymentMode)
        put("attemptNumber", o.attemptNumber); put("orderRemarks", o.orderRemarks)
        put("clientOrderId", o.clientOrderId); put("notDeliveredOtp", o.notDeliveredOtp)
        put("awbNumber", o.awbNumber); put("contactlessMode", o.contactlessMode)
        put("notDeliveredCcOtp", o.notDeliveredCcOtp); put("isGenerateQrCode", o.isGenerateQrCode)
        put("requestTypeDisplay", o.requestTypeDisplay); put("customerDirectCall", o.customerDirectCall)
        put("isContactlessEnabled", o.isContactlessEnabled); put("doorstepPaymentStatus", o.doorstepPaymentStatus)
        put("sellerOrderDataList", json(o.sellerOrderDataList)); put("productsDetails", json(o.productsDetails))
        put("codOnlinePaymentEligibility", o.codOnlinePaymentEligibility)
        put("paymentCollected", o.paymentCollected); put("paymentReceived", o.paymentReceived)
        put("isClubbingEnabled", o.isClubbingEnabled); put("calledCustomer", o.calledCustomer)
        put("isScanned", o.isScanned); put("oldMissedCallCount", o.oldMissedCallCount); put("`index`", o.index)
        put("podPhotos", json(o.podPhotos)); put("isExchangeOrder", o.isExchangeOrder)
        put("exchangeAwbNumber", o.exchangeAwbNumber); put("isTamperedEnabled", o.isTamperedEnabled)
        put("packetId", o.packetId); put("inputPacketId", o.inputPacketId)
        put("inputPacketIdTimestamp", o.inputPacketIdTimestamp); put("packetIdStatus", o.packetIdStatus)
        put("deliveryImageRequired", o.deliveryImageRequired); put("orderTags", json(o.orderTags))
        put("expressExpiryTime", o.expressExpiryTime); put("expressExpiryFlag", o.expressExpiryFlag)
        // Null customer details write NULL into all fourteen customer columns, which is the case
        // customer(Row) turns back into null.
        customer(o.customerDetails)
        put("statuses", json(o.otpStatusData?.statuses)); put("otp", o.otpStatusData?.otp)
        // A null ncIvrConfig leaves its five columns NULL. The same holds for configs, WhatsApp
        // and call details below.
        val nc = o.ncIvrConfig
        put("isNcIvrEnabled", nc?.isNcIvrEnabled); put("ncIvrIsCustomerAvailable", nc?.ncIvrIsCustomerAvailable)
        put("ncIvrLastCallTime", nc?.ncIvrLastCallTime); put("showNcButton", nc?.showNcButton); put("message", nc?.message)
        put("sellerUndelivered", json(o.configs?.sellerUndelivered)); put("locationBasedNudge", o.configs?.locationBasedNudge)
        put("isFeatureEnabled", o.whatsappDetails?.isFeatureEnabled); put("whatsappMessage", o.whatsappDetails?.whatsappMessage)
        val call = o.callDetails
        put("lastCalledAt", call?.lastCalledAt); put("callDuration", call?.callDuration)
        put("ringTime", call?.ringTime); put("callStatus", call?.callStatus)
    }

    /**
     * Reads the row the cursor is on without moving the cursor, so the caller positions it first,
     * as readAll does.
     */
    fun read(c: Cursor): EcomFwdOrderData {
        val r = Row(c)
        val customer = customer(r)
        // A row with only otp set still gets an OtpStatusData, with its statuses set to null.
        val otpStatus = if (r.allNull("statuses", "otp")) null
        else OtpStatusData(r.j("statuses", object : TypeToken<List<Int>>() {}), r.s("otp"))
        // A single non-NULL column, such as message alone, is enough to create the config, with
        // the other four fields null.
        val nc = if (r.allNull("isNcIvrEnabled", "ncIvrIsCustomerAvailable", "ncIvrLastCallTime", "showNcButton", "message")) null
        else NcIvrConfigData(r.b("isNcIvrEnabled"), r.b("ncIvrIsCustomerAvailable"), r.l("ncIvrLastCallTime"),
            r.b("showNcButton"), r.s("message"))
        // When only locationBasedNudge is set, parseSellerUndelivered receives null text.
        val configs = if (r.allNull("sellerUndelivered", "locationBasedNudge")) null
        else Configs(Converters.parseSellerUndelivered(r.s("sellerUndelivered")), r.b("locationBasedNudge"))
        val whatsapp = if (r.allNull("isFeatureEnabled", "whatsappMessage")) null
        else WhatsAppDetails(r.b("isFeatureEnabled"), r.s("whatsappMessage"))
        val call = if (r.allNull("lastCalledAt", "callDuration", "ringTime", "callStatus")) null
        else CallDetailsRes(r.l("lastCalledAt"), r.l("callDuration"), r.l("ringTime"), r.s("callStatus"))
        // Defaults for NULL columns are id 0, awbNumber "" and index 999. Every other field takes
        // whatever Row returned, including null.
        return EcomFwdOrderData().apply {
            id = r.l("id") ?: 0; client = r.s("client"); upiId = r.s("upiId"); runsheet = r.i("runsheet")
            isFake = r.b("isFake"); hubName = r.s("hubName"); codAmount = r.i("codAmount"); isOtpReq = r.b("isOtpReq")
            orderDate = r.s("orderDate"); requestType = r.i("requestType")
            products = r.j("products", object : TypeToken<List<String>>() {})
            orderStatus = r.s("orderStatus"); paymentMode = r.s("paymentMode"); attemptNumber = r.i("attemptNumber")
            orderRemarks = r.s("orderRemarks"); clientOrderId = r.s("clientOrderId"); notDeliveredOtp = r.i("notDeliveredOtp")
            awbNumber = r.s("awbNumber") ?: ""; contactlessMode = r.s("contactlessMode")
            notDeliveredCcOtp = r.i("notDeliveredCcOtp"); isGenerateQrCode = r.b("isGenerateQrCode")
            requestTypeDisplay = r.s("requestTypeDisplay"); customerDirectCall = r.b("customerDirectCall")
            isContactlessEnabled = r.b("isContactlessEnabled"); doorstepPaymentStatus = r.b("doorstepPaymentStatus")
            sellerOrderDataList = r.s("sellerOrderDataList")?.let { Converters.parseEcomSellerOrderDataList(it) }
            productsDetails = r.s("productsDetails")?.let { Converters.parseEcomProductDetailDataList(it) }
            customerDetails = customer
            codOnlinePaymentEligibility = r.b("codOnlinePaymentEligibility")
            paymentCollected = r.b("paymentCollected"); paymentReceived = r.b("paymentReceived")
            isClubbingEnabled = r.b("isClubbingEnabled"); calledCustomer = r.b("calledCustomer")
            isScanned = r.b("isScanned"); oldMissedCallCount = r.i("oldMissedCallCount"); index = r.i("index") ?: 999
            // Each anonymous TypeToken subclass keeps its element type at run time, so Gson builds
            // ArrayList<String> here and List<Int> for statuses instead of raw collections.
            podPhotos = r.j("podPhotos", object : TypeToken<ArrayList<String>>() {})
            otpStatusData = otpStatus; isExchangeOrder = r.b("isExchangeOrder"); exchangeAwbNumber = r.s("exchangeAwbNumber")
            isTamperedEnabled = r.b("isTamperedEnabled"); ncIvrConfig = nc; this.configs = configs; whatsappDetails = whatsapp
            callDetails = call; packetId = r.s("packetId"); inputPacketId = r.s("inputPacketId")
            inputPacketIdTimestamp = r.l("inputPacketIdTimestamp"); packetIdStatus = r.i("packetIdStatus")
            deliveryImageRequired = r.b("deliveryImageRequired")
            orderTags = r.j("orderTags", object : TypeToken<ArrayList<String>>() {})
            expressExpiryTime = r.s("expressExpiryTime"); expressExpiryFlag = r.b("expressExpiryFlag")
        }
    }

    /**
     * moveToNext starts from the cursor's current position, so a fresh cursor yields each row in
     * order and an empty one gives an empty list. use closes the cursor even if read throws.
     */
    fun readAll(c: Cursor): List<EcomFwdOrderData> = c.use { buildList { while (it.moveToNext()) add(read(it)) } }

    /**
     * A member extension, so values can write the customer group with the same put calls as the
     * other columns.
     */
    internal fun ContentValues.customer(cd: EcomCustomerDetails?) {
        put("alternateCustomerContact", cd?.alternateCustomerContact); put("customerAddress", cd?.customerAddress)
        put("customerCity", cd?.customerCity); put("customerContact", cd?.customerContact)
        put("customerLatitude", cd?.customerLatitude); put("customerLongitude", cd?.customerLongitude)
        put("locationConfidence", cd?.locationConfidence); put("customerName", cd?.customerName)
        put("customerState", cd?.customerState); put("isCallMasked", cd?.isCallMasked)
        put("missedCallsCount", cd?.missedCallsCount); put("pincode", cd?.pincode)
        put("secCustomerContact", cd?.secCustomerContact); put("secAlternateCustomerContact", cd?.secAlternateCustomerContact)
    }

    /**
     * Details are null only when all fourteen columns are NULL or absent. A row with just
     * customerName set still yields details, with the other thirteen fields null.
     */
    internal fun customer(r: Row): EcomCustomerDetails? =
        if (r.allNull("alternateCustomerContact", "customerAddress", "customerCity", "customerContact",
                "customerLatitude", "customerLongitude", "locationConfidence", "customerName", "customerState",
                "isCallMasked", "missedCallsCount", "pincode", "secCustomerContact", "secAlternateCustomerContact")) null
        else EcomCustomerDetails(r.s("alternateCustomerContact"), r.s("customerAddress"), r.s("customerCity"),
            r.s("customerContact"), r.s("customerLatitude"), r.s("customerLongitude"), r.s("locationConfidence"),
            r.s("customerName"), r.s("customerState"), r.b("isCallMasked"), r.i("missedCallsCount"), r.i("pincode"),
            r.s("secCustomerContact"), r.s("secAlternateCustomerContact"))

    /**
     * Null in, null out: Gson never serialises a null, so the column stays SQL NULL instead of
     * holding JSON null text.
     */
    internal fun json(value: Any?): String? = value?.let { gson.toJson(it) }

    /**
     * Maps true to 1 and false to 0, and null stays null. Row.b turns these back by treating any
     * non-zero integer as true.
     */
    internal fun ContentValues.put(key: String, value: Boolean?) = put(key, value?.let { if (it) 1 else 0 })
}

/** One cursor row read by column name, null where the column is absent or NULL. */
internal class Row(val c: Cursor) {
    private fun col(name: String) = c.getColumnIndex(name)
    /**
     * getColumnIndex gives -1 for a column the cursor lacks. An absent column and a NULL value
     * therefore both count as missing.
     */
    private fun has(name: String) = col(name).let { it >= 0 && !c.isNull(it) }
    /**
     * True when none of the named columns has a value; with no names at all it is also true.
     */
    fun allNull(vararg names: String) = names.none { has(it) }
    fun s(name: String): String? = if (has(name)) c.getString(col(name)) else null
    fun i(name: String): Int? = if (has(name)) c.getInt(col(name)) else null
    fun l(name: String): Long? = if (has(name)) c.getLong(col(name)) else null
    /**
     * Reads the column as an integer: 0 is false and any other value, for example 2, is true.
     */
    fun b(name: String): Boolean? = i(name)?.let { it != 0 }
    /**
     * Parses the JSON with the TypeToken's full type. A NULL or absent column gives null without
     * calling Gson.
     */
    fun <T> j(name: String, type: TypeToken<T>): T? = s(name)?.let { Converters.gson.fromJson<T>(it, type.type) }
}
