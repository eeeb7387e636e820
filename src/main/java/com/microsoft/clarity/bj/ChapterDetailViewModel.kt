package com.microsoft.clarity.bj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The chapter-detail ViewModel of the chapter, quiz and result screens: the detail of the chapter
 * last opened, kept in the chapter DAO; [i] shows the stored detail and every later [j] of it.
 */
class ChapterDetailViewModel : ViewModel() {
    private val dao = RoomDb.getInstance().getArrivalDao()
    private val detail = MutableLiveData<ChapterDetailData?>()
    private var chapterId = -1

    /** The stored detail of chapter [chapterId] (null while none is stored). */
    fun i(chapterId: Int): LiveData<ChapterDetailData?> {
        this.chapterId = chapterId
        viewModelScope.launch(storage) { dao.e(chapterId)?.let { detail.postValue(it) } }
        return detail
    }

    /** Forgets every stored chapter detail. */
    fun h() {
        viewModelScope.launch(storage) { dao.g() }
    }

    /** Stores [data] and shows it when it is the chapter asked for. */
    fun j(data: ChapterDetailData) {
        if (data.id == chapterId) detail.value = data
        viewModelScope.launch(storage) { dao.f(data) }
    }

    companion object {
        /**
         * The chapter screen forgets the stored details, then stores the new one (h, then j), and
         * the quiz reads it: one at a time, in that order, off the main thread.
         */
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        private val storage = Dispatchers.IO.limitedParallelism(1)
    }
}
