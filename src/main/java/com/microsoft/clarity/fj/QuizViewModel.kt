package com.microsoft.clarity.fj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The quiz ViewModel: the rider's answers, kept in the chapter DAO until they are sent. */
class QuizViewModel : ViewModel() {
    private val dao = RoomDb.getInstance().getArrivalDao()
    private var lastJob: Job? = null

    /** The stored answers of chapter [chapterId], read after every answer stored before the call. */
    fun h(chapterId: Int): LiveData<List<AnswerData>> {
        val answers = MutableLiveData<List<AnswerData>>()
        val previous = lastJob
        lastJob = viewModelScope.launch(Dispatchers.IO) { previous?.join(); answers.postValue(dao.h(chapterId)) }
        return answers
    }

    /** Stores [answer], replacing an earlier answer to the same question. */
    fun i(answer: AnswerData) {
        val previous = lastJob
        lastJob = viewModelScope.launch(Dispatchers.IO) { previous?.join(); dao.i(answer) }
    }
}
