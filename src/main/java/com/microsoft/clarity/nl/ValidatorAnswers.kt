package com.microsoft.clarity.nl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rider's answers to the pickup validations of an order, kept in the database
 * (ValidatorAnswerData, one row per question): [k] stores one, [j] reads one back, [i] reads all
 * of an order and [h] clears them before a new round.
 */
class ValidatorAnswers : ViewModel() {
    private val dao get() = RoomDb.getInstance().getValidatorDao()

    fun h(orderId: String?) {
        viewModelScope.launch(Dispatchers.IO) { dao.deleteAnswers(orderId) }
    }

    fun i(orderId: String?): LiveData<List<ValidatorAnswerData>> {
        val answers = MutableLiveData<List<ValidatorAnswerData>>()
        viewModelScope.launch(Dispatchers.IO) { answers.postValue(dao.getAnswers(orderId)) }
        return answers
    }

    fun j(questionId: String?, orderId: String?): LiveData<ValidatorAnswerData?> {
        val answer = MutableLiveData<ValidatorAnswerData?>()
        viewModelScope.launch(Dispatchers.IO) { answer.postValue(dao.getAnswer(questionId, orderId)) }
        return answer
    }

    fun k(answer: ValidatorAnswerData) {
        viewModelScope.launch(Dispatchers.IO) { dao.insertAnswer(answer) }
    }
}
