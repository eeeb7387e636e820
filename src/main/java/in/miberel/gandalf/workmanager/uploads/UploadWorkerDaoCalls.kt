package `in`.miberel.gandalf.workmanager.uploads

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.microsoft.clarity.Ci.i
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData

// The upload worker's database calls under the names it makes them by: the S3 upload DAO
// (RoomDb.getS3UploadDao) and the forward e-commerce orders' seller sub-orders (ecom_fwd_data_table,
// reached through the ecom DAO RoomDb.getEcomDao).

fun RoomDb.s3dataDao(): i = getS3UploadDao()

/** The photos whose upload status is [first] or [second], oldest first. */
fun i.V(first: Int, second: Int): List<S3ImgData> = getEntries(first, second)

/** Removes these photos' rows. */
fun i.o(images: Array<S3ImgData>) = delete(images)

/** Rewrites these photos' rows. */
fun i.e0(images: Array<S3ImgData>) = update(images)

fun RoomDb.ecomFwdOrderDao(): com.microsoft.clarity.Ei.a = getEcomDao()

private val sellerListType = object : TypeToken<List<EcomSellerOrderData>>() {}.type

private fun RoomDb.Companion.db() = getInstance().openHelper.writableDatabase

/**
 * The stored forward orders, each read with its AWB and its seller sub-orders (the columns the
 * seller-photo upload flag reads and writes); null when none is stored.
 */
fun com.microsoft.clarity.Ei.a.c(): List<EcomFwdOrderData>? {
    val orders = RoomDb.db().query("SELECT awbNumber, sellerOrderDataList FROM ecom_fwd_data_table").use { cursor ->
        val list = ArrayList<EcomFwdOrderData>()
        while (cursor.moveToNext()) {
            list.add(EcomFwdOrderData().apply {
                awbNumber = cursor.getString(0)
                sellerOrderDataList = if (cursor.isNull(1)) null
                else Gson().fromJson<List<EcomSellerOrderData>>(cursor.getString(1), sellerListType)
            })
        }
        list
    }
    return orders
}

/** Writes these orders' seller sub-orders back to their rows (matched by AWB). */
fun com.microsoft.clarity.Ei.a.W(orders: Array<EcomFwdOrderData>) {
    val db = RoomDb.db()
    for (order in orders) {
        db.execSQL(
            "UPDATE ecom_fwd_data_table SET sellerOrderDataList = ? WHERE awbNumber = ?",
            arrayOf<Any?>(order.sellerOrderDataList?.let { Gson().toJson(it) }, order.awbNumber)
        )
    }
}
