package com.microsoft.clarity.dj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Gurukul chapter ViewModel: reads a stored chapter and records that it was viewed, through
 * the chapter DAO (RoomDb.getArrivalDao). The chapter list's ViewModel extends it.
 */
open class ChapterViewModel(roomDb: RoomDb) : ViewModel() {
    constructor() : this(RoomDb.getInstance())

    private val chapterDao = roomDb.getArrivalDao()

    /** The stored chapter [chapterId], loaded off the main thread (null when none is stored). */
    fun g(chapterId: Int): LiveData<ChapterData?> {
        val chapter = MutableLiveData<ChapterData?>()
        viewModelScope.launch(Dispatchers.IO) { chapter.postValue(chapterDao.a(chapterId)) }
        return chapter
    }

    /** Records that the chapter [chapterId] was (or was not) viewed. */
    fun h(chapterId: Int, viewed: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { chapterDao.d(chapterId, viewed) }
    }
}
