/*
 * Fetches announcements page by page through enqueueRoutine and publishes them to observers
 * through LiveData. getInitData loads page 1 into announcements and stores the total page count.
 * getMoreData then moves forward one page at a time into moreAnnouncements, with currentPage and
 * totalPages as the shared paging state. Each fetch raises the loading event before its request
 * and lowers it afterwards. Reactions are sent separately, and setup passes the preferences to the
 * in-app rating helper.
 */
package `in`.miberel.gandalf.features.common.info_alerts.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.Tm.f
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.info_alerts.models.Announcement
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementLikeRequest
import `in`.miberel.gandalf.platform.delegation.InAppRatingDialog
import `in`.miberel.gandalf.utils.extensions.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertFeedsViewModel : ViewModel() {
    private val inAppRatingDialog = InAppRatingDialog()
    private val message = MutableLiveData<String>()
    private val loading = SingleLiveEvent<Boolean>()
    private val announcements = MutableLiveData<ArrayList<Announcement>>()
    private val moreAnnouncements = MutableLiveData<ArrayList<Announcement>>()
    /**
     * Both counters start at 1, so calling getMoreData before getInitData finds 2 > 1 and fetches
     * nothing.
     */
    private var currentPage = 1
    private var totalPages = 1
    fun getMoreAnnouncements() = moreAnnouncements
    fun getAnnouncements() = announcements
    fun getInitData() {
        viewModelScope.launch {
            loading.value = true
            enqueueRoutine {
                // This always requests page 1, so after getMoreData it reloads the
                // first page.
                f.v().getAnnouncementsDetailsAsync(1)
            }.apply {
                when (this) {
                    is Result.Success -> {
                        setCurrentPage(1)
                        // Replaces the whole list, and currentPage is reset to 1 just above, so
                        // later paging continues from page 2.
                        announcements.value = data.announcements as ArrayList<Announcement>?
                        setTotalPages(totalPages = data.total_pages)
                    }
                    is Result.Error -> {
                        // Fetch errors are shown through showMessage, not through the message
                        // LiveData.
                        errorMessage.showMessage()
                    }
                }
            }
            loading.value = false
        }
    }

    fun getTotalPages() = totalPages

    fun getMoreData() {
        viewModelScope.launch {
            loading.value = true
            // With currentPage 3 and totalPages 3, 4 > 3, so the call ends here and clears
            // loading.
            if (currentPage + 1 > totalPages) {
                loading.value = false
                return@launch
            }
            // The page is advanced before the request so that the call below asks for the new
            // page.
            setCurrentPage(currentPage + 1)
            enqueueRoutine {
                f.v().getAnnouncementsDetailsAsync(currentPage)
            }.apply {
                when (this) {
                    is Result.Success -> {
                        // Holds only the newly fetched page, not the accumulated list.
                        moreAnnouncements.value = data.announcements as ArrayList<Announcement>
                    }
                    is Result.Error -> {
                        // Rolls the page back so the next getMoreData call retries the same page.
                        setCurrentPage(currentPage - 1)
                        errorMessage.showMessage()
                    }
                }
            }
            loading.value = false
        }
    }

    fun getCurrentPage() = currentPage

    fun getMessage() = message

    fun getLoading() = loading

    fun getLoader() = inAppRatingDialog.getAppRatingState()

    fun setup(
        infoSharedPreferences: RiderPreferences,
        viewModelScope: CoroutineScope
    ) {
        // Uses the scope passed in, which shadows this ViewModel's own viewModelScope.
        inAppRatingDialog.showRatingIfAllowed(infoSharedPreferences, viewModelScope)
    }

    fun likeAnnouncement(
        announcementId: Int,
        action_type: Int
    ) {
        viewModelScope.launch {
            AnnouncementLikeRequest(announcementId, action_type).let { like ->
                when (enqueueRoutine { f.v().reactToAnnouncementAsync(like) }) {
                    is Result.Success -> {}
                    is Result.Error -> {
                        // Only a failed reaction sets message; success is ignored, and loading is
                        // not toggled for reactions.
                        message.value = "Failed to react"
                    }
                }
            }

        }
    }

    fun setTotalPages(totalPages:Int){
        this.totalPages = totalPages
    }

    fun setCurrentPage(currPage:Int){
        this.currentPage = currPage
    }
}
