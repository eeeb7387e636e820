package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miberel.gandalf.ecom.core.data.common.EcomOrderIndexData

/** Room e-com order index DAO (RoomDb.getSlotPlaceDao): the delivery position given to each awb. */
@Dao
interface c {
    /** Every stored awb index. */
    @Query("SELECT * FROM ecom_order_index_table")
    fun L(): List<EcomOrderIndexData>
    fun getAllSlotPlaces() = L()

    /** The index stored for this awb, or null. */
    @Query("SELECT `index` FROM ecom_order_index_table WHERE awbNumber = :awbNumber")
    fun findIndexByAwb(awbNumber: String): Int?

    /** The highest stored index, or null when none is stored. */
    @Query("SELECT MAX(`index`) FROM ecom_order_index_table")
    fun G(): Int?
    fun findMaxIndex() = G()

    /** Stores the index of an awb, replacing an earlier one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun e0(data: EcomOrderIndexData)

    /** Drops the index of this awb. */
    @Query("DELETE FROM ecom_order_index_table WHERE awbNumber = :awbNumber")
    fun n(awbNumber: String?)

    /** Drops every stored index. */
    @Query("DELETE FROM ecom_order_index_table")
    fun q()
    fun deleteAll() = q()
}
