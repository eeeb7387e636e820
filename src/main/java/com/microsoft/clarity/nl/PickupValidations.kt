package com.microsoft.clarity.nl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.event.OneShotLiveData
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Pickup validations (activity-scoped): [j] asks the backend for the questions the rider must
 * answer before collecting an order and hands them to [l] (or the error text to [k]); [n] keeps a
 * question set in the database and [m] reads it back for the validator screen.
 */
class PickupValidations : ViewModel() {
    // Each answer of [j] reaches the pickup screen once: this view model outlives the screen, and a
    // pickup screen opened later for another order would act on it again (an empty question set
    // collects that order).
    private val validatorData = OneShotLiveData<ValidatorData?>()
    private val pickupError = OneShotLiveData<String?>()

    fun l(): LiveData<ValidatorData?> = validatorData

    fun k(): LiveData<String?> = pickupError

    fun j(order: OrderDisplayData) {
        val riderId = com.microsoft.clarity.ti.RiderPreferences.B().w0()
        val service = com.microsoft.clarity.Tm.h.a.s()
        val call = if (order.isTriporder()) {
            service.fetchTripsPickupValidations(riderId, order.tripId.toString())
        } else {
            service.fetchPickupValidations(riderId, order.orderId)
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { call!!.execute() }
                if (response.isSuccessful) {
                    validatorData.value = response.body()
                } else {
                    pickupError.value = response.message()
                }
            } catch (e: IOException) {
                pickupError.value = e.message
            }
        }
    }

    fun n(data: ValidatorData) {
        viewModelScope.launch(Dispatchers.IO) {
            RoomDb.getInstance().getValidatorDao().insertValidatorData(data)
        }
    }

    fun m(orderId: String?): LiveData<ValidatorData?> {
        val stored = MutableLiveData<ValidatorData?>()
        viewModelScope.launch(Dispatchers.IO) {
            stored.postValue(RoomDb.getInstance().getValidatorDao().getValidatorData(orderId))
        }
        return stored
    }
}
