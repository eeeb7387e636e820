/*
 * Runs a two-step picker for an undelivered forward order's status. getRemarkData loads the
 * top-level remarks, first from the Room cache and otherwise from the remarks API, which then
 * refills the cache. getSelectedRemarkStepOne turns a pick into a dialog, a second list (dates or
 * sub-remarks) or a final subremarkId, and getSelectedRemarkStepTwo resolves a pick from that
 * second list. Each step depends on lateinit state set by the one before, so they must run in that
 * order. Every step runs on Dispatchers.IO and reports back only through postValue on the LiveData
 * fields.
 */
package `in`.miberel.gandalf.features.ecom.forward.not_delivered

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import remoteconfig.RemoteConfigManager

import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.safeApiCall

import config.AppConfig

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.models.EcomRemarkCollection
import `in`.miberel.gandalf.features.ecom.common.models.Remark
import `in`.miberel.gandalf.features.ecom.common.models.RemarksListData
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.LocaleUtils
import `in`.miberel.gandalf.utils.extensions.getStringResource
import datetime.DateUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EcomUndeliveredViewModel : ForwardOrderViewModel() {
    /**
     * Read once when the view model is built. It must be true together with the caller's
     * isTamperedEnabled before only tampered sub-remarks are offered for remark 12.
     */
    val isTamperedFlowEnabled = RemoteConfigManager.getInstance().getBoolean("ECOM_SELLER_TAMPERED_FLOW_V2_TOGGLE")

    val remarkOptions = MutableLiveData<ArrayList<String>>()
    val dialogMessage = MutableLiveData<String>()
    val selectedRemark = MutableLiveData<String>()
    val remarkReady = MutableLiveData<Boolean>()
    /**
     * Set to 0 when remarkOptions holds top-level remarks, and to 1 when it holds dates or
     * sub-remarks.
     */
    var remarkListType = 0
    /**
     * Starts at -1 and is set only just before remarkReady is posted true.
     */
    var subremarkId = -1
    var selectedDateText: String? = null
    var isRemarkSubmitted = false
        private set
    /**
     * Both lateinit fields are checked with isInitialized in the step methods, which return
     * silently when the field is unset.
     */
    lateinit var remarkData: RemarksListData
    lateinit var stepOneRemark: Remark

    // Date options: tomorrow, then the two days after it
    private fun loadDateOptions() {
        val items = ArrayList<String>()
        items.add(getStringResource(R.string.all_tmrw))

        val cal = Calendar.getInstance()
        // Starts two days ahead because tomorrow is already covered by the string resource. For
        // example, on the 5th the list reads tomorrow, 7th, 8th.
        cal.add(Calendar.DATE, 2)
        for (i in 1..2) {
            // The day number is formatted on its own so it can be parsed back to an Int for the
            // DateUtils suffix, and the short month name is appended after it.
            val dateOfMonth = SimpleDateFormat("d", LocaleUtils.getCurrentLocale()).format(cal.time)
            items.add("$dateOfMonth${DateUtils.getDayOfMonthSuffix(Integer.parseInt(dateOfMonth))} ${SimpleDateFormat("MMM", LocaleUtils.getCurrentLocale()).format(cal.time)}")
            cal.add(Calendar.DATE, 1)
        }

        // Marks this as a second-step list, so a pick from it belongs to getSelectedRemarkStepTwo.
        remarkListType = 1
        remarkOptions.postValue(items)
    }

    fun getRemarkData(requestType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)

            // When a cached collection with list data exists, no network call is made and the
            // cache is not refreshed, whatever its stored timestamp.
            val remarkCollection = roomDb.ecomRemarkCollectionDao().getRemarkCollection()
            remarkCollection?.remarksListData?.let { listData ->
                remarkData = listData
                remarks.postValue(false)
                val deliveryRemarks = ArrayList<String>()
                // requestType 1 chooses LMA or customer remarks according to the IS_LMA config,
                // and 3 chooses seller remarks. Any other value posts an empty list.
                if (requestType == 1) {
                    if (AppConfig.getBooleanProperty("IS_LMA", false)) {
                        for (en in remarkData.lmaDeliveryRemarks) {
                            deliveryRemarks.add(en.remark)
                        }
                    } else {
                        for (en in remarkData.customerDeliveryRemarks) {
                            deliveryRemarks.add(en.remark)
                        }
                    }
                } else if (requestType == 3) {
                    for (en in remarkData.sellerDeliveryRemarks) {
                        deliveryRemarks.add(en.remark)
                    }
                }
                remarkListType = 0
                remarkOptions.postValue(deliveryRemarks)
                selectedRemark.postValue("Select Status")
                // Returns early so the API is not called.
                return@launch
            }

            val remarkResponse = safeApiCall {
                ECOMAPIService.ecomApiAlternate.getUndeliveredStatusChangeRemarksAsync(true)
            }

            // On error no list is posted, and remarkData keeps its earlier value. If it was never
            // set, step one then does nothing.
            if (remarkResponse is Result.Error) {
                remarks.postValue(false)
                errorMessage2.postValue(remarkResponse.errorMessage)
            } else if (remarkResponse is Result.Success) {
                remarkData = remarkResponse.data as RemarksListData
                // Deleting before inserting means only this fetched collection is stored, stamped
                // with the fetch time.
                RoomDb.getInstance().ecomRemarkCollectionDao().deleteAll()
                RoomDb.getInstance().ecomRemarkCollectionDao().insert(
                    EcomRemarkCollection(
                        remarkData,
                        System.currentTimeMillis()
                    )
                )

                remarks.postValue(false)

                val deliveryRemarks = ArrayList<String>()

                if (requestType == 1) {
                    if (AppConfig.getBooleanProperty("IS_LMA", false)) {
                        for (en in remarkData.lmaDeliveryRemarks) {
                            deliveryRemarks.add(en.remark)
                        }
                    } else {
                        for (en in remarkData.customerDeliveryRemarks) {
                            deliveryRemarks.add(en.remark)
                        }
                    }
                } else if (requestType == 3) {
                    for (en in remarkData.sellerDeliveryRemarks) {
                        deliveryRemarks.add(en.remark)
                    }
                }

                remarkListType = 0
                remarkOptions.postValue(deliveryRemarks)
                selectedRemark.postValue("Select Status")
            }
        }
    }

    fun getSelectedRemarkStepOne(remarkPos: Int,
                                 requestType: Int,
                                 calledCustomer: Boolean,
                                 isDialogShown: Boolean,
                                 isBSShown: Boolean,
                                 isTamperedEnabled: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            // Holds the inherited remarks flag true for 200 ms before clearing it.
            delay(200)
            remarks.postValue(false)

            if (!this@EcomUndeliveredViewModel::remarkData.isInitialized) return@launch

            // remarkPos indexes the same list getRemarkData posted, so the requestType and the
            // IS_LMA setting must match that call. Any other requestType leaves stepOneRemark as
            // it was last set.
            if (requestType == 1) {
                stepOneRemark = if (AppConfig.getBooleanProperty("IS_LMA")) {
                    remarkData.lmaDeliveryRemarks[remarkPos]
                } else {
                    remarkData.customerDeliveryRemarks[remarkPos]
                }
            } else if (requestType == 3) {
                stepOneRemark = remarkData.sellerDeliveryRemarks[remarkPos]
            }

            // Remark ids 11 to 13 only post their text as a dialog message, unless the customer
            // was called or a dialog or bottom sheet has already been shown.
            if (isSpecialRemark(stepOneRemark.remarkId) && !calledCustomer && !isDialogShown && !isBSShown) {
                dialogMessage.postValue(stepOneRemark.remark)
            } else {
                // Remark 11 goes on to the date list, and the date is resolved in step two.
                if (stepOneRemark.remarkId ==  11) {
                    selectedRemark.postValue(stepOneRemark.remark)
                    loadDateOptions()
                } else if (stepOneRemark.remarkId == 12) {
                    val subRemarks = ArrayList<String>()
                    // For example, with both flags true only sub-remarks marked
                    // isCancelledTampered are listed. If the filter leaves none, the remark's own
                    // subremarkId completes the choice right away.
                    if ((isTamperedEnabled == true) && isTamperedFlowEnabled) {
                        stepOneRemark.subremarkData.filter { it.isCancelledTampered }.forEach { subRemarks.add(it.subremark) }
                    } else {
                        stepOneRemark.subremarkData.filter { !it.isCancelledTampered }.forEach { subRemarks.add(it.subremark) }
                    }

                    if (subRemarks.isNotEmpty()) {
                        remarkListType = 1
                        remarkOptions.postValue(subRemarks)
                        selectedRemark.postValue(stepOneRemark.remark)
                    } else {
                        subremarkId = stepOneRemark.subremarkId
                        remarkReady.postValue(true)
                    }
                } else {
                    // Other remarks list all their sub-remarks. A remark without sub-remarks
                    // completes at once with its own subremarkId.
                    if (stepOneRemark.subremarkData.isNotEmpty()) {
                       val subRemarks = ArrayList<String>()
                        for (it in stepOneRemark.subremarkData) {
                            subRemarks.add(it.subremark)
                        }

                        remarkListType = 1
                        remarkOptions.postValue(subRemarks)
                        selectedRemark.postValue(stepOneRemark.remark)
                    } else {
                        subremarkId = stepOneRemark.subremarkId
                        remarkReady.postValue(true)
                    }
                }
            }
        }
    }


    fun getSelectedRemarkStepTwo(remarkPos: Int, isTamperedEnabled: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            delay(200)
            remarks.postValue(false)

            // Returns silently if step one never chose a remark.
            if (!this@EcomUndeliveredViewModel::stepOneRemark.isInitialized) return@launch
            when (stepOneRemark.remarkId) {
                11 -> {
                    val cal = Calendar.getInstance()
                    // Position 0 is tomorrow, so the offset is remarkPos + 1. Position 2 gives
                    // today + 3, matching the last entry built by loadDateOptions.
                    cal.add(Calendar.DATE, remarkPos + 1)
                    // Formatted in English with a fixed pattern before conversion. The time part
                    // is the current time of day, and the subremarkId comes from the remark
                    // itself.
                    val reDateString = SimpleDateFormat(
                        "dd-MMM-yyyy hh:mm aa",
                        Locale.ENGLISH
                    ).format(cal.time)
                    selectedDateText = DateUtils.convertDate(reDateString)

                    subremarkId = stepOneRemark.subremarkId
                }

                12 -> {
                    // Applies the same tamper filter as step one, so remarkPos points into the
                    // same list the user saw. Passing a different isTamperedEnabled here than in
                    // step one would index a different list.
                    subremarkId = if (isTamperedEnabled == true && isTamperedFlowEnabled) {
                        val subRemarks =
                            stepOneRemark.subremarkData.filter { it.isCancelledTampered }
                        subRemarks[remarkPos].subremarkId
                    } else {
                        val subRemarks =
                            stepOneRemark.subremarkData.filter { !it.isCancelledTampered }
                        subRemarks[remarkPos].subremarkId
                    }
                }

                else -> {
                    // Indexes the unfiltered sub-remarks, which matches step one's general branch.
                    // Remark 13 also lands here.
                    subremarkId = stepOneRemark.subremarkData[remarkPos].subremarkId
                }
            }

            remarkReady.postValue(true)
        }
    }

    /**
     * These are the ids that trigger the confirmation dialog in step one.
     */
    private fun isSpecialRemark(remarkId: Int): Boolean {
        return when (remarkId) {
            11 -> true
            12 -> true
            13 -> true
            else -> false
        }
    }
}
