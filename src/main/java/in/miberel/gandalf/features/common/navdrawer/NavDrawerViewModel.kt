/*
 * Counts pending upload rows in Room on a background dispatcher and publishes the count as
 * LiveData for the drawer list.
 */
package `in`.miberel.gandalf.features.common.navdrawer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavDrawerViewModel(
    val roomDb: RoomDb,
) : ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()

    val pendingMediaCount = MutableLiveData<Int>()

    fun loadPendingMediaCount() {
        viewModelScope.launch(Dispatchers.Default) {
            val count = roomDb.getS3UploadDao().countPending(2, 0)
            // Null results are not posted, so observers keep the last count. postValue is used
            // because this runs off the main thread.
            count?.let {
                pendingMediaCount.postValue(it)
            }
        }
    }
}
