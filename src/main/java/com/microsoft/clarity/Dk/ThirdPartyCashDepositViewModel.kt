package com.microsoft.clarity.Dk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.ApbTransactionViewModel
import org.json.JSONObject

/** The third-party CashDepositFragment's view model: creates the APB transaction for an amount and waits for it. */
class ThirdPartyCashDepositViewModel : ApbTransactionViewModel() {

    private val uniqueTransaction = MutableLiveData<DepositCenterData.UniqueTransaction?>()

    /** Creates a transaction for the amount typed in. */
    fun g(amount: String) {
        loading.value = true
        h.s().getUniqueTransactionId(RiderPreferences.B().w0(), jsonBody(JSONObject().put("amount", amount.toInt())))
            .enqueue(callback(uniqueTransaction))
    }

    fun m(uniqueId: Int) = checkTransactionStatus(uniqueId)
    fun u(millis: Long) = startTimer(millis)
    fun j(): Long = remainingMillis
    fun o(): LiveData<Boolean> = loading
    fun n(): LiveData<DepositCenterData.UniqueTransaction?> = uniqueTransaction
    fun l(): LiveData<DepositCenterData.TransactionStatus?> = transactionStatus
    /** The amount input and retry come back once the countdown ends. */
    fun p(): LiveData<Boolean> = timerFinished
    fun k(): LiveData<String> = statusText
    fun q(): MutableLiveData<Boolean> = timerRunning

    /** Drops the running transaction: timer stopped. A null result is a failed call, which the fragment tells. */
    fun v() {
        stopTimer()
        timerRunning.value = false
    }
}
