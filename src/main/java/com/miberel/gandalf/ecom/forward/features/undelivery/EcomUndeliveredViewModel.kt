/*
 * Runs a two-step remark picker on top of ForwardOrderViewModel and reports every result through
 * its MutableLiveData fields. getRemarkData loads RemarksListData from the Room cache or the
 * network, stores it in remarkData and posts the top-level remark texts for requestType 1 or 3.
 * getSelectedRemarkStepOne turns the tapped position into stepOneRemark and then posts a
 * sub-remark list, a date list from loadDateOptions, or a final subremarkId.
 * getSelectedRemarkStepTwo turns the second tap into subremarkId. The calls must run in that
 * order, because each step does nothing while the lateinit field it reads is still unset.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery

import com.miberel.gandalf.ecom.base.utils.*
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.Vn.AppLanguage
import com.miberel.gandalf.ecom.base.utils.EcomUtilitiesDelegateImpl
import com.miberel.gandalf.ecom.core.data.common.CallDetailsRes
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.Remark
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.miberel.gandalf.ecom.core.data.common.SubRemark
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EcomUndeliveredViewModel(
    roomDb: RoomDb
) : ForwardOrderViewModel(roomDb) {

    private val utilitiesDelegate = EcomUtilitiesDelegateImpl()

    lateinit var remarkData: RemarksListData
    /**
     * Holds the isObdOrder flag from the last getRemarkData that got data, so step one filters
     * customer remarks the same way the shown list was filtered and a tapped position points at
     * the same remark.
     */
    private var remarkFilterObdOrder = false
    /**
     * Filled by getRemarkData, step one and loadDateOptions; remarkType tells which kind of list
     * it currently holds.
     */
    val remarkListLiveData = MutableLiveData<List<String?>>()
    val remarkTextLiveData = MutableLiveData<String?>()
    /**
     * Only ever set to true, each time subremarkId holds the final choice, so observers treat it
     * as a signal.
     */
    val subremarkIdLiveData = MutableLiveData<Boolean>()
    var selectedDate: String? = null

    /**
     * 0 while remarkListLiveData holds top-level remarks, 1 while it holds sub-remarks or date
     * options.
     */
    var remarkType = 0
    lateinit var stepOneRemark: Remark
    var isSubmitting = false
        private set
    /**
     * Stays -1 until a step copies an id from a Remark or SubRemark.
     */
    var subremarkId = -1
    val statusLiveData = MutableLiveData<String?>()
    private val dialogLiveData = MutableLiveData<Any>()
    /**
     * Read once per instance; Firebase getBoolean gives false for an unknown key, and the tampered
     * lists are used only when this and the caller's isTamperedEnabled are both true.
     */
    val isTamperedFlowV2Enabled: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("ECOM_SELLER_TAMPERED_FLOW_V2_TOGGLE")

    fun getUtilitiesLiveData() = utilitiesDelegate.getIvrStartTimeSource()

    fun refreshAwbData(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.refreshAwbData(awbNumber, viewModelScope, roomDb)
    }

    /**
     * In step one these ids post the remark text to remarkTextLiveData when calledCustomer,
     * isDialogShown and isBSShown are all false.
     */
    fun isSpecialRemarkId(remarkId: Int): Boolean =
        remarkId == 11
                || remarkId == 12
                || remarkId == 13

    fun getSelectedRemarkStepTwo(remarkPos: Int, isTamperedEnabled: Boolean?) {
        // Runs on Main so LiveData values are set directly; loading is true for 200 ms before the
        // choice is applied.
        viewModelScope.launch(Dispatchers.Main) {
            loading.value = true
            delay(200L)
            loading.value = false
            if (this@EcomUndeliveredViewModel::stepOneRemark.isInitialized) {
                when (stepOneRemark.remarkId) {
                    11 -> {
                        val calendar = Calendar.getInstance()
                        // The position is read as a day offset: with remarkPos 1 the calendar
                        // moves 2 days ahead, the same day loadDateOptions put at list index 1.
                        calendar.add(Calendar.DAY_OF_MONTH, remarkPos + 1)
                        val dateFormat =
                            SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
                        val formattedDate = dateFormat.format(calendar.time)
                        // The English-locale string in dd-MMM-yyyy hh:mm aa form is passed to
                        // DateTimeUtils.a and its result is kept; the id comes from the remark,
                        // not from the tap.
                        selectedDate = com.microsoft.clarity.Zn.DateTimeUtils.a(formattedDate)
                        subremarkId = stepOneRemark.subremarkId
                    }

                    12 -> {
                        // Uses the same filter as step one, so positions match the list shown:
                        // with sub-remarks [A tampered, B, C] and the non-tampered filter,
                        // remarkPos 1 picks C.
                        subremarkId = if (isTamperedEnabled == true && isTamperedFlowV2Enabled) {
                            stepOneRemark.subremarkData
                                .filter { it.isCancelledTampered == true }[remarkPos].subremarkId
                        } else {
                            stepOneRemark.subremarkData
                                .filter { it.isCancelledTampered != true }[remarkPos].subremarkId
                        }
                    }

                    else -> {
                        // Other remarks index the unfiltered subremarkData, which is the same list
                        // step one showed.
                        subremarkId = stepOneRemark.subremarkData[remarkPos].subremarkId
                    }
                }
                subremarkIdLiveData.value = true
            }
        }
    }

    fun getSelectedRemarkStepOne(
        remarkPos: Int,
        requestType: Int,
        calledCustomer: Boolean,
        isDialogShown: Boolean,
        isBSShown: Boolean,
        isTamperedEnabled: Boolean?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.value = true
            delay(200L)
            loading.value = false
            // Without remarkData the tap is ignored, so getRemarkData has to finish first.
            if (this@EcomUndeliveredViewModel::remarkData.isInitialized) {
                when (requestType) {
                    1 -> {
                        // Customer remarks are filtered with remarkFilterObdOrder so the index
                        // matches the list getRemarkData built; LMA and seller lists are indexed
                        // unfiltered.
                        if (com.microsoft.clarity.ti.PreferenceStore.b("IS_LMA")) {
                            stepOneRemark =
                                remarkData.lmaDeliveryRemarks.get(remarkPos)
                        } else {
                            val customerRemarks = remarkData.customerDeliveryRemarks
                                .filter { isRemarkValidForOrder(remarkFilterObdOrder, it) }
                            stepOneRemark =
                                customerRemarks.get(remarkPos)
                        }
                    }

                    3 -> stepOneRemark =
                        remarkData.sellerDeliveryRemarks.get(remarkPos)
                }
                // The special check comes first: remark 11 with all three flags false posts its
                // text, and otherwise goes on to the date options.
                if (isSpecialRemarkId(stepOneRemark.remarkId) && !calledCustomer && !isDialogShown && !isBSShown) {
                    remarkTextLiveData.value = stepOneRemark.remark
                } else if (stepOneRemark.remarkId == 11) {
                    statusLiveData.value = stepOneRemark.remark
                    // Dates replace the list; step two later turns the chosen position into
                    // selectedDate.
                    loadDateOptions()
                } else if (stepOneRemark.remarkId == 12) {
                    var subRemarks: List<SubRemark>
                    // This split must stay the same as the one in getSelectedRemarkStepTwo, or the
                    // positions differ.
                    if (isTamperedEnabled == true && isTamperedFlowV2Enabled) {
                        subRemarks = stepOneRemark.subremarkData
                            .filter { it.isCancelledTampered == true }
                    } else {
                        subRemarks = stepOneRemark.subremarkData
                            .filter { it.isCancelledTampered != true }
                    }
                    val subRemarksList = mutableListOf<String?>()
                    for (subRemark in subRemarks) {
                        subRemarksList.add(subRemark.subremark)
                    }
                    // When the filter leaves nothing, the remark's own subremarkId is final and no
                    // second step is shown.
                    if (subRemarksList.isNotEmpty()) {
                        this@EcomUndeliveredViewModel.remarkType = 1
                        remarkListLiveData.value = subRemarksList
                        statusLiveData.value = stepOneRemark.remark
                    } else {
                        subremarkId = stepOneRemark.subremarkId
                        subremarkIdLiveData.value = true
                    }
                } else if (stepOneRemark.subremarkData.isNotEmpty()) {
                    val subRemarksList = mutableListOf<String?>()
                    for (subRemark in stepOneRemark.subremarkData) {
                        subRemarksList.add(subRemark.subremark)
                    }
                    this@EcomUndeliveredViewModel.remarkType = 1
                    remarkListLiveData.value = subRemarksList
                    statusLiveData.value = stepOneRemark.remark
                } else {
                    // A remark without sub-remarks ends the selection here.
                    subremarkId = stepOneRemark.subremarkId
                    subremarkIdLiveData.value = true
                }
            }
        }
    }

    // Function to load date options for rescheduling
    fun loadDateOptions() {
        // Index 0 is the string resource n.a0, and the two dates follow at indexes 1 and 2.
        val dateList = mutableListOf<String?>(getStringRes(n.a0))
        // todo hardcoded logic to add 2 days
        val tempCalendar = Calendar.getInstance()
        // Starts 2 days ahead, so on day-of-month 10 the entries begin with 12 and 13, each
        // followed by the DateTimeUtils.p text, a space and the short month.
        tempCalendar.add(Calendar.DAY_OF_MONTH, 2)
        for (i in 1..2) {
            val dateFormat = SimpleDateFormat("d", AppLanguage.b())
            val formattedDate = dateFormat.format(tempCalendar.time)
            val monthFormat = SimpleDateFormat("MMM", AppLanguage.b())
            val entireDateString = formattedDate + com.microsoft.clarity.Zn.DateTimeUtils.p(formattedDate.toInt()) + " " + monthFormat.format(tempCalendar.time)
            dateList.add(entireDateString)
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        remarkType = 1
        remarkListLiveData.value = dateList
    }

    fun getRemarkData(requestType: Int, isObdOrder: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.value = true
            // The cached collection is used first, and the network is called only when c() returns
            // null.
            val currentRemarkData = roomDb.getVerticalDetailsDao().c()
            if (currentRemarkData != null) {
                val cachedRemarks = currentRemarkData.remarksListData
                if (cachedRemarks != null) {
                    remarkData = cachedRemarks
                    // Saved so that step one can filter the same way later.
                    remarkFilterObdOrder = isObdOrder
                    loading.value = false
                    val remarksList = mutableListOf<String?>()
                    when (requestType) {
                        1 -> {
                            if (com.microsoft.clarity.ti.PreferenceStore.c("IS_LMA", false)) {
                                for (i in remarkData.lmaDeliveryRemarks) {
                                    remarksList.add(i.remark)
                                }
                            } else {
                                for (i in remarkData.customerDeliveryRemarks) {
                                    if (isRemarkValidForOrder(isObdOrder, i)) {
                                        remarksList.add(i.remark)
                                    }
                                }
                            }
                        }

                        3 -> {
                            for (i in remarkData.sellerDeliveryRemarks) {
                                remarksList.add(i.remark)
                            }
                        }
                    }
                    this@EcomUndeliveredViewModel.remarkType = 0
                    remarkListLiveData.value = remarksList
                    // A fixed English header, unlike the remark texts that come from the data.
                    statusLiveData.value = "Select Status"
                }
                return@launch
            }

            // The fetched RemarksListData is cast from the untyped Success result.
            val networkResult = enqueueRoutine { b.r().getUndeliveredStatusChangeRemarksAsync(true) }
            when (networkResult) {
                is Result.Error -> {
                    loading.value = false
                    // On error only a toast is shown; remarkData keeps any earlier value.
                    toastMessage.value = networkResult.errorMessage
                }

                is Result.Success<*> -> {
                    remarkData = networkResult.data as RemarksListData
                    remarkFilterObdOrder = isObdOrder
                    // C() runs before e0 stores the new data together with the current time in
                    // milliseconds.
                    RoomDb.Companion.getInstance().getVerticalDetailsDao().C()
                    RoomDb.Companion.getInstance().getVerticalDetailsDao()
                        .e0(EcomRemarkCollection(remarkData, System.currentTimeMillis()))
                    loading.value = false
                    val remarksList = mutableListOf<String?>()
                    when (requestType) {
                        1 -> {
                            if (com.microsoft.clarity.ti.PreferenceStore.c("IS_LMA", false)) {
                                for (i in remarkData.lmaDeliveryRemarks) {
                                    remarksList.add(i.remark)
                                }
                            } else {
                                for (i in remarkData.customerDeliveryRemarks) {
                                    if (isRemarkValidForOrder(isObdOrder, i)) {
                                        remarksList.add(i.remark)
                                    }
                                }
                            }
                        }

                        3 -> {
                            for (i in remarkData.sellerDeliveryRemarks) {
                                remarksList.add(i.remark)
                            }
                        }
                    }
                    this@EcomUndeliveredViewModel.remarkType = 0
                    remarkListLiveData.value = remarksList
                    statusLiveData.value = "Select Status"
                    return@launch
                }
            }
        }
    }

    /**
     * When the flag is true, only remarks matching both ids of CUSTOMER_WANTS_OPEN_DELIVERY are
     * dropped; when it is false, any remark whose subremarkId matches OBD_QC_PASSED or
     * OBD_QC_FAILED is dropped, whatever its remarkId.
     */
    fun isRemarkValidForOrder(isEcomOrder: Boolean, i: Remark): Boolean {
        var shouldInclude = true
        if (isEcomOrder) {
            if (i.remarkId == CustomerDeliveryStatus.CUSTOMER_WANTS_OPEN_DELIVERY.remarkId && i.subremarkId == CustomerDeliveryStatus.CUSTOMER_WANTS_OPEN_DELIVERY.subRemarkId) {
                shouldInclude = false
            }
        } else {
            if (i.subremarkId == CustomerDeliveryStatus.OBD_QC_PASSED.subRemarkId) {
                shouldInclude = false
            }
            if (i.subremarkId == CustomerDeliveryStatus.OBD_QC_FAILED.subRemarkId) {
                shouldInclude = false
            }
        }
        return shouldInclude
    }
    /**
     * Overrides the parent's sync so the AWB is passed to the delegate's deleteOrderFromNcTable.
     */
    override fun syncAwbStatus(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.deleteOrderFromNcTable(awbNumber, viewModelScope, roomDb)
    }

    /**
     * Returns null when the place lookup for the AWB finds nothing.
     */
    fun getCallDetails(awbNumber: String): CallDetailsRes? {
        val placeDetails = RoomDb.Companion.getInstance().getPlaceAddressDao().f(awbNumber)
        return placeDetails?.callDetails
    }
}
