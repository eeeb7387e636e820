/*
 * Keeps the status from incoming reason data in this singleton, then passes that data to the DAO
 * from RoomDb on the IO dispatcher.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import com.microsoft.clarity.Fi.c
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RiderSupportRepository {

    private val dao: c = RoomDb.getInstance().getChapterDao()
    /**
     * Overwritten by every insertReasons call before the DAO call runs.
     */
    private var status = 0
    fun setStatus(status: Int) {
        this.status = status
    }

    suspend fun insertReasons(data: SupportReasonData) = withContext(Dispatchers.IO) {
        RiderSupportRepository.setStatus(data.status)
        dao.b(data)
    }
}
