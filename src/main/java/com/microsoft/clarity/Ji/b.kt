package com.microsoft.clarity.Ji

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts

/** Room DAO of referral_contacts (RoomDb.getReferralDao). */
@Dao
interface b {
    /** Stores the imported contacts; a contact with a stored name replaces the stored one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun b(contacts: List<ReferralContacts>)

    @Query("SELECT * FROM referral_contacts ORDER BY name")
    fun getAll(): LiveData<List<ReferralContacts>?>
}
