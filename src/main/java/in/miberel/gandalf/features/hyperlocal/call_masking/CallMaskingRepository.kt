/*
 * Keeps a single DAO for reading, inserting and deleting CallMasks rows by order ID. Each call
 * switches to Dispatchers.IO, so callers can await database work from any coroutine.
 */
package `in`.miberel.gandalf.features.hyperlocal.call_masking

import kotlinx.coroutines.Dispatchers
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.CallMasks
import kotlinx.coroutines.withContext

object CallMaskingRepository  {


    /**
     * Obtained once, when the object is first accessed, so RoomDb.getInstance must already work at
     * that moment.
     */
    private var callMaskDao = RoomDb.getInstance().getBatterySaverDao()
    private var orderId = "0"

    /**
     * All three DAO calls run inside withContext(T.IO) and suspend the caller until they finish.
     */
    suspend fun getCallMask(orderId: String): CallMasks = withContext(Dispatchers.IO) {
        callMaskDao.A(orderId)
    }

    /**
     * Returns the Long produced by the DAO's x call unchanged.
     */
    suspend fun insertCallMask(callMaskData: CallMasks): Long = withContext(Dispatchers.IO) {
        orderId = callMaskData.orderId
        callMaskDao.x(callMaskData)
    }

    suspend fun delete(orderId: String): Unit = withContext(Dispatchers.IO) {
        // Deletes by order ID alone and returns Unit, so callers get no count of removed rows.
        callMaskDao.b(orderId)
    }

}
