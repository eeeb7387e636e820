package com.microsoft.clarity.rk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miberel.gandalf.ecom.core.data.common.nc.NCIvrData

/**
 * Room seller DAO (RoomDb.getSellerDao): nc_ivr_data_table, the time of the last not-contactable
 * IVR call placed for each awb.
 */
@Dao
interface a {
    /** When the last NC IVR call for this awb was placed, or null when none is stored. */
    @Query("SELECT lastIvrAttemptedTimeInMillis FROM nc_ivr_data_table WHERE awbNumber = :awbNumber")
    fun X(awbNumber: String): Long?

    /** Stores the NC IVR call time of an awb. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun c0(data: NCIvrData)

    /** Sets the NC IVR call time of a stored awb. */
    @Query("UPDATE nc_ivr_data_table SET lastIvrAttemptedTimeInMillis = :timeInMillis WHERE awbNumber = :awbNumber")
    fun r(timeInMillis: Long, awbNumber: String)

    /** Drops the NC IVR row of this awb. */
    @Query("DELETE FROM nc_ivr_data_table WHERE awbNumber = :awbNumber")
    fun n(awbNumber: String)

    /** The delivered order's NC IVR row goes too. */
    fun H(awbNumber: String) = n(awbNumber)
}
