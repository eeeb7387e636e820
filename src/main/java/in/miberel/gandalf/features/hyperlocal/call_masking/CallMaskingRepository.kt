package `in`.miberel.gandalf.features.hyperlocal.call_masking

import com.microsoft.clarity.Zq.T
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.CallMasks
import kotlinx.coroutines.withContext

object CallMaskingRepository  {


    private var callMaskDao = RoomDb.getInstance().getBatterySaverDao()
    /**
     * Starts as "0" and is only replaced when insertCallMask runs.
     */
    private var orderId = "0"

    /**
     * All three DAO calls run inside withContext(T.IO) and suspend the caller until they finish.
     */
    suspend fun getCallMask(orderId: String): CallMasks = withContext(T.IO) {
        callMaskDao.A(orderId)
    }

    suspend fun insertCallMask(callMaskData: CallMasks): Long = withContext(T.IO) {
        orderId = callMaskData.orderId
        callMaskDao.x(callMaskData)
    }

    suspend fun delete(orderId: String): Unit = withContext(T.IO) {
        callMaskDao.b(orderId)
    }

}
