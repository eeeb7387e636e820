/*
 * Stores trip records through a Room DAO and keeps a matching set of trip-id strings, which is
 * read with G0 and written back with H2. Each store access runs inside
 * withContext(Dispatchers.IO). insertTrip logs an analytics event, adds the id to the set and
 * hands the record to the DAO. upsertTrip builds on insertTrip and passes the record to tripDao.d
 * when the insert returns -1; updateTrip just delegates to upsertTrip.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Fi.e
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripOrderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TripRepository {

    private val tripDao: e = RoomDb.getInstance().getSlotOptionsDao()
    private val sharedPrefs: RiderPreferences = RiderPreferences.B()
    private val maxTripCount = 8

    suspend fun deleteTrip(tripId: Int) {
        withContext(Dispatchers.IO) {
            // If G0 returns null, the safe-call chain stops, so neither the set nor the DAO row is
            // changed.
            sharedPrefs.G0()?.toHashSet()?.apply {
                remove(tripId.toString())
            }?.let {
                sharedPrefs.H2(it)
                tripDao.a(tripId)
            }
        }
    }

    suspend fun getAllTrips(): List<TripOrderData> {
        return withContext(Dispatchers.IO) {
            tripDao.e()
        }
    }

    suspend fun insertTrip(data: TripOrderData): Long {
        val hashMap = HashMap<String, String>()
        hashMap["order_id"] = "CHECK trip_id"
        hashMap["trip_id"] = "${data.tripId}"

        Analytics.logEvent("HL_ORDER_ALLOCATED", hashMap, true)

        return withContext(Dispatchers.IO) {
            val set = sharedPrefs.G0()
            // Converting back to a HashSet drops duplicates, so inserting trip 7 twice leaves one
            // "7" entry.
            val tripIds = set?.toMutableList() ?: mutableListOf()
            tripIds.add("${data.tripId}")

            sharedPrefs.H2(tripIds.toHashSet())

            tripDao.f(data)
        }
    }

    suspend fun upsertTrip(tripOrderData: TripOrderData): TripOrderData {
        return withContext(Dispatchers.IO) {
            // When no stored trip exists, the record keeps its own id; either way insertTrip still
            // logs the event and re-adds the id.
            val existingTrip = getTrip(tripOrderData.tripId) ?: tripOrderData
            tripOrderData.id = existingTrip.id

            val result = insertTrip(tripOrderData)
            // If result = -1 => table already contains a row with same trip_id
            if (result == -1L) {
                tripDao.d(tripOrderData)
            }

            tripOrderData
        }
    }

    suspend fun updateTrip(tripOrderData: TripOrderData): TripOrderData = upsertTrip(tripOrderData)

    suspend fun getTrip(id: Int): TripOrderData? {
        return withContext(Dispatchers.IO) {
            tripDao.get(id)
        }
    }
}
