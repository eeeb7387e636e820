/*
 * Supplies a chapter list screen with its chapters. fetchAllChapters first posts the chapters
 * already held by chapterRepository and then requests the list from the network. On success it
 * sorts the list by sequenceNo, copies isViewed flags over from the held chapters by chapterId,
 * passes the list back to chapterRepository and posts it. selectNextChapter runs after each posted
 * list. Loading, error text and next-chapter state reach observers through LiveData posted from
 * the IO dispatcher.
 */
package `in`.miberel.gandalf.features.common.gurukul.reloaded

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.GurukulData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GurukulChapterListViewModel(
    val prefs: RiderPreferences,
    roomDb: RoomDb,
) : com.microsoft.clarity.dj.ChapterViewModel(roomDb) {
    /**
     * The no-argument constructor fills both dependencies with RiderPreferences.B() and
     * RoomDb.getInstance().
     */
    constructor() : this(RiderPreferences.B(), RoomDb.getInstance())

    val loading = SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Created on first access, so roomDb.getArrivalDao() is not called until fetchAllChapters
     * runs.
     */
    private val chapterRepository: com.microsoft.clarity.ej.a by lazy {
        roomDb.getArrivalDao()
    }
    val chapterList = MutableLiveData<List<ChapterData>>()

    val nextChapter = MutableLiveData<ChapterData?>()

    val emptyState = SingleLiveEvent(false)
    /** A language was chosen in the language sheet: the list reloads (see emptyState). */
    val languageSelected get() = emptyState

    fun fetchAllChapters() {
        loading.postValue(true)
        viewModelScope.launch {
            // All the work runs on Dispatchers.IO, which is why every LiveData update uses
            // postValue rather than setValue.
            withContext(Dispatchers.IO) {
                val savedChapters = chapterRepository.c()

                if (savedChapters.isNotNullOrEmpty()) {
                    // Create a mutable copy of the list
                    chapterList.postValue(ArrayList(savedChapters))
                    // The held chapters are shown before the network call returns, so the screen
                    // still has content if the request fails.
                    selectNextChapter(savedChapters)
                }

                val result: Result<GurukulData> = enqueueRoutine {
                    f.a.v()
                        .fetchChapterList()
                }

                when (result) {
                    is Result.Success<GurukulData> -> {
                        val data = result.data
                        prefs.g1(data.totalAmount)
                        prefs.i1(data.totalPassedChapters)
                        prefs.h1(data.totalAssignedChapters)
                        // A missing list becomes an empty one, so an empty list is still merged,
                        // passed on and posted.
                        val fetchedChapters = data.chapterDataList ?: ArrayList()

                        // Sorts a copy only; the fetched list keeps its order
                        val orderedChapters = fetchedChapters.sortedBy { it.sequenceNo }

                        // Merge fetched chapters with saved 'isViewed' flags
                        mergeViewedAndSave(savedChapters, orderedChapters)
                        chapterList.postValue(orderedChapters)

                        // Runs after the merge so the choice sees the copied isViewed flags.
                        selectNextChapter(orderedChapters)
                    }
                    is Result.Error -> {
                       // With nothing held, the server's message is shown; otherwise the n.X2
                       // string is shown while the held list stays on screen.
                       if (savedChapters.isEmpty()) {
                               errorMessage.postValue(result.errorMessage)
                       } else {
                           errorMessage.postValue(getStringRes(n.X2))
                       }
                    }
                }
                // Reached after both the success and the error branch, so loading is cleared
                // either way.
                loading.postValue(false)
            }
        }
    }

    fun selectNextChapter(chapters: List<ChapterData>) {
        // Picks the lowest sequenceNo among chapters that are viewed but not passed, or null if
        // there are none. For example, with seq 1 passed and seq 2 and 3 viewed but not passed,
        // the result is seq 2.
        val nextChapter = chapters.filter { !it.isPassed && it.isViewed }.minByOrNull { it.sequenceNo }
        this.nextChapter.postValue(nextChapter)
    }

    private fun mergeViewedAndSave(savedChapters: List<ChapterData>, fetchedChapters: List<ChapterData>) {
        if (savedChapters.isNotEmpty()) {
            // Matches chapters by chapterId and changes the fetched objects in place; these are
            // the same objects as in the sorted list posted afterwards. Fetched chapters with no
            // held match keep their own isViewed.
            savedChapters.forEach { saved ->
                fetchedChapters.firstOrNull { it.chapterId == saved.chapterId }?.isViewed = saved.isViewed
            }
        }
        chapterRepository.b(*fetchedChapters.toTypedArray())
    }
}
