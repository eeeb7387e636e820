/*
 * Loads referral contacts on the IO dispatcher, either by importing them through the RoomDb
 * singleton or by reading the stored table as LiveData.
 */
package `in`.miberel.gandalf.database.tables.referral

import android.app.Application
import androidx.lifecycle.LiveData
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts as Contact
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ReferralRepository {

    /**
     * Turns a null import result into an empty list, so callers never receive null.
     */
    suspend fun fetchContacts(application: Application):List<Contact> = withContext(Dispatchers.IO){
        RoomDb.getInstance().importReferralContacts(RoomDb.getInstance().getReferralDao(),application).orEmpty()
    }


    suspend fun fetchContactsFromDb(): LiveData<List<Contact>?> = withContext(Dispatchers.IO) {
         RoomDb.getInstance().getReferralDao().getAll()
    }


}
