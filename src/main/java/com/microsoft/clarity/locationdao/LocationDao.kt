package com.microsoft.clarity.locationdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import `in`.miberel.gandalf.location.database.LocationDetails

/** Room DAO of LocationDatabase's retrieved locations (LocationDatabase.getLocationDao). */
@Dao
interface LocationDao {
    /** Every stored location. */
    @Query("SELECT * FROM retrieved_locations")
    fun a(): List<LocationDetails>

    /** Deletes the locations recorded at or before the given time (milliseconds). */
    @Query("DELETE FROM retrieved_locations WHERE currentTimeMillis <= :recordedUpTo")
    fun c(recordedUpTo: Long)

    /** Stores these fixes; each gets a new id. */
    @Insert
    fun insertAll(locations: List<LocationDetails>)
}
