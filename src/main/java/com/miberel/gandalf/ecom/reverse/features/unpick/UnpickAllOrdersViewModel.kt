/*
 * Drives a two-step remark picker for reverse pickup orders and publishes its state through
 * LiveData. getRemarkData loads the remark collection from the Room cache, or from the API when
 * nothing is cached, and posts the top-level labels. getSelectedRemarkStepOne resolves the chosen
 * remark and then either posts its text, sets a next-day reschedule date, lists its subremarks for
 * a second pick, or exposes its subremarkId. getSelectedRemarkStepTwo resolves that second pick.
 * Each step checks that the previous one has filled remarkData or stepOneRemark, and does nothing
 * otherwise; IVR and NC-table calls go to a utilities delegate.
 */
package com.miberel.gandalf.ecom.reverse.features.unpick

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.ApiClient
import com.microsoft.clarity.Zn.DateFormatter
import com.miberel.gandalf.ecom.base.utils.EcomUtilitiesDelegate
import com.miberel.gandalf.ecom.base.utils.EcomUtilitiesDelegateImpl
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.Remark
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.database.RoomDb

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnpickAllOrdersViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb), EcomUtilitiesDelegate {
    var rescheduleDate: String? = null
    lateinit var remarkData: RemarksListData
    lateinit var stepOneRemark: Remark
    /**
     * Stays -1 until a step method assigns the chosen remark's or subremark's id.
     */
    var subremarkId: Int = -1
    /**
     * 0 while remarkLabels lists top-level remarks; 1 once it lists the subremarks of
     * stepOneRemark.
     */
    var remarkStep = 0
    var isSubmitting = false
        private set

    // Utilities data delegate
    private val utilitiesDelegate = EcomUtilitiesDelegateImpl()

    /**
     * Exposes the delegate's IVR start time, which fetchAwbDetails fills from the database.
     */
    override fun getUtilitiesData(): MutableLiveData<Long?> = utilitiesDelegate.ivrStartTimeSource

    var remarkLabels = MutableLiveData<List<String>>()
        private set
    var statusLabel = MutableLiveData<String>()
        private set
    var remarkText = MutableLiveData<String>()
        private set
    var subremarkVisible = MutableLiveData<Boolean>()
        private set
    var forwardOrderData = MutableLiveData<EcomFwdOrderData?>()
        private set

    override fun fetchAwbDetails(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.getNCIvrStartTimeFromDb(awbNumber, viewModelScope, roomDb)
    }

    override fun deleteOrderFromNcTable(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.deleteOrderFromNCTable(awbNumber, viewModelScope, roomDb)
    }

    /**
     * Posts only when a row exists for the AWB, so a missing order leaves the previous value in
     * place.
     */
    fun findForwardExchangeOrder(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            roomDb.getPlaceAddressDao().getOrderByAwb(awb)?.let { forwardOrderData.postValue(it) }
        }
    }

    fun getRemarkData(requestType: String, isExchange: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.postValue(true)

            // A cached collection is used as-is, whatever its lastUpdateTime.
            var remarksListData: EcomRemarkCollection? = roomDb.getVerticalDetailsDao().getRemarkCollection()
            // Exchange orders drop the remarks with subremark id 4
            if (isExchange == true && remarksListData != null) {
                val filteredCustomerPickup = remarksListData.remarksListData?.customerPickupRemarks?.filter { it.subremarkId != 4 }
                // The filtered list replaces the cached list on this loaded object only; the
                // stored row is not rewritten.
                filteredCustomerPickup?.let { remarksListData.remarksListData?.customerPickupRemarks = it }
            }
            remarksListData?.let {
                it.remarksListData?.let { cachedRemarks ->
                    remarkData = cachedRemarks
                    sellerOrderLoading.postValue(false)
                    val remarks: MutableList<String> = mutableListOf()
                    // On the cached path, any remark mentioning "Reschedule" is relabelled on the
                    // shared Remark object, so stepOneRemark.remark later carries the same label.
                    if (requestType == "Seller Pickup") {
                        remarkData.sellerPickupRemarks.forEach { remark ->
                            if (remark.remark.contains("Reschedule", ignoreCase = true)) {
                                remark.remark = "Reschedule(Tomorrow)"
                            }

                            remarks.add(remark.remark)
                        }
                    } else if (requestType == "Customer Pickup") {
                        remarkData.customerPickupRemarks.forEach { remark ->
                            if (remark.remark.contains("Reschedule", ignoreCase = true)) {
                                remark.remark = "Reschedule(Tomorrow)"
                            }

                            remarks.add(remark.remark)
                        }
                    }
                    remarkStep = 0
                    remarkLabels.postValue(remarks)
                    statusLabel.postValue("Select Status")
                }
                // Any cached collection ends the coroutine here, so the API is never called while
                // a row exists.
                return@launch
            }

            when (val apiResultRemarks = enqueueRoutine {
                ApiClient
                    .getEcomApi()
                    .getUndeliveredStatusChangeRemarksAsync(true)
            }) {
                is Result.Error -> {
                    sellerOrderLoading.postValue(false)
                    errorMessage.postValue(apiResultRemarks.errorMessage)
                    return@launch
                }

                is Result.Success -> {
                    // The success payload is cast directly, so a payload of another type throws
                    // here.
                    remarkData = apiResultRemarks.data as RemarksListData

                    // Deleting before inserting keeps a single cached collection row.
                    roomDb.getVerticalDetailsDao().deleteRemarkCollection()

                    roomDb.getVerticalDetailsDao().insert(
                        EcomRemarkCollection(
                            remarksListData = remarkData,
                            lastUpdateTime = System.currentTimeMillis()
                        )
                    )
                }
            }
            // Filtering happens after the insert, so the cache keeps subremark id 4 and
            // non-exchange orders still see it on the next cached load.
            if (isExchange == true) {
                remarkData.customerPickupRemarks = remarkData.customerPickupRemarks.filter { it.subremarkId != 4 }
            }
            sellerOrderLoading.postValue(false)
            val remarks: MutableList<String> = mutableListOf()
            if (requestType == "Seller Pickup") {
                remarkData.sellerPickupRemarks.forEach { remark -> remarks.add(remark.remark) }
            } else if (requestType == "Customer Pickup") {
                remarkData.customerPickupRemarks.forEach { remark -> remarks.add(remark.remark) }
            }
            remarkStep = 0
            remarkLabels.postValue(remarks)
            statusLabel.postValue("Select Status")
        }
    }

    fun getSelectedRemarkStepOne(remarkPos: Int, requestType: String, calledCustomer: Boolean, isDialogShown: Boolean, isBsShown: Boolean) {
        viewModelScope.launch {
            sellerOrderLoading.postValue(true)
            // Holds the loading flag for 200 ms before the selection is applied.
            delay(200)
            sellerOrderLoading.postValue(false)
            // Without a prior getRemarkData, the selection is ignored.
            if (::remarkData.isInitialized) {
                if (requestType == "Seller Pickup") {
                    // remarkPos is an index into the same list whose labels were posted, so it
                    // must lie within that list's bounds.
                    stepOneRemark = remarkData.sellerPickupRemarks[remarkPos]
                } else if (requestType == "Customer Pickup") {
                    stepOneRemark = remarkData.customerPickupRemarks[remarkPos]
                }

                // A cancelled or "nc" remark only posts its text when no call was made and neither
                // dialog nor bottom sheet is showing; otherwise it falls through to the checks
                // below.
                if (isCancelledRemark(stepOneRemark.remarkType) && !calledCustomer && !isDialogShown && !isBsShown) {
                    remarkText.postValue(stepOneRemark.remark)
                } else if (stepOneRemark.remarkType == "cid") {
                    // For "cid", the default reschedule is the current time plus one day,
                    // formatted on a 12-hour clock with an AM/PM marker before
                    // DateFormatter.convertDate converts it.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, 1)
                    // Define the date format
                    val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
                    // Format the date and time
                    val formattedDate: String = dateFormat.format(calendar.time)
                    rescheduleDate = DateFormatter.convertDate(formattedDate)
                    subremarkId = stepOneRemark.subremarkId
                    subremarkVisible.postValue(true)
                } else {
                    // Remarks with subremarks move the picker to step two by swapping the labels
                    // and title; those without are final and expose their own id.
                    if (stepOneRemark.subremarkData.isNotEmpty()) {
                        val remarks: MutableList<String> = mutableListOf()
                        stepOneRemark.subremarkData.forEach { remark ->
                            remarks.add(remark.subremark)
                        }
                        remarkStep = 1
                        remarkLabels.postValue(remarks)
                        statusLabel.postValue(stepOneRemark.remark)
                    } else {
                        subremarkId = stepOneRemark.subremarkId
                        subremarkVisible.postValue(true)
                    }
                }
            }
        }
    }

    fun getSelectedRemarkStepTwo(remarkPos: Int) {
        viewModelScope.launch {
            sellerOrderLoading.postValue(true)
            delay(200)
            sellerOrderLoading.postValue(false)
            // Without a step-one choice, the selection is ignored.
            if (::stepOneRemark.isInitialized) {
                // Non-"cid" picks take the id of the chosen subremark. For "cid", remarkPos is a
                // day offset: position 0 gives tomorrow and position 2 gives three days ahead,
                // while the id stays the parent remark's.
                subremarkId = if (stepOneRemark.remarkType != "cid") {
                    stepOneRemark.subremarkData[remarkPos].subremarkId
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, remarkPos+1)
                    // Define the date format
                    val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
                    // Format the date and time
                    val formattedDate: String = dateFormat.format(calendar.time)
                    rescheduleDate = DateFormatter.convertDate(formattedDate)
                    stepOneRemark.subremarkId
                }
                // Posted in both branches, so the view shows the sub-remark section once any
                // second pick resolves.
                subremarkVisible.postValue(true)
            }
        }
    }

    /**
     * Remark types that the step-one check treats as cancellations.
     */
    private fun isCancelledRemark(remarkType: String): Boolean {
        return remarkType == "cancelled_by_customer" || remarkType == "nc"
    }
}
