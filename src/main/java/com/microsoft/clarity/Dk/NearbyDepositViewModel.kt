package com.microsoft.clarity.Dk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.ApbTransactionViewModel

/** NearbyDepositViewModel: waits for an initiated APB deposit and checks its status. */
class NearbyDepositViewModel : ApbTransactionViewModel() {
    fun g(uniqueId: Int) = checkTransactionStatus(uniqueId)
    fun s(millis: Long) = startTimer(millis)
    fun t() = stopTimer()
    fun j(): Long = remainingMillis
    fun o(): MutableLiveData<Boolean> = timerRunning
    fun m(): LiveData<Boolean> = loading
    fun l(): LiveData<DepositCenterData.TransactionStatus?> = transactionStatus
    /** Retry is offered once the countdown ends. */
    fun n(): LiveData<Boolean> = timerFinished
    fun k(): LiveData<String> = statusText
}
