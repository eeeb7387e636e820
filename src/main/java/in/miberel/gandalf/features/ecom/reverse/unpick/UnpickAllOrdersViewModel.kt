/*
 * Drives a two-step remark picker for reverse pickups that could not be completed. getRemarkData
 * loads the remark lists, either from the collection cached in the local database or, when none is
 * cached, from the remarks API, whose result then replaces the cache. It then publishes the remark
 * texts for the chosen request type. getSelectedRemarkStepOne reads the picked remark and takes
 * one of three paths: it raises a cancel prompt, offers subremarks or dates as a second list, or
 * sets the subremark id directly. getSelectedRemarkStepTwo resolves that second choice, and each
 * step silently does nothing until the step before it has set remarkData or stepOneRemark.
 */
package `in`.miberel.gandalf.features.ecom.reverse.unpick

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall
import `in`.miberel.gandalf.features.ecom.common.models.EcomRemarkCollection
import `in`.miberel.gandalf.features.ecom.common.models.Remark
import `in`.miberel.gandalf.features.ecom.common.models.RemarksListData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.LocaleUtils
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.r0_2
import dateutils.getOrdinalDate
import dateutils.toBookPickupDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UnpickAllOrdersViewModel : ReverseOrderViewModel() {

  /**
   * Set to 0 while remarkOptions holds first-step remarks, and to 1 while it holds subremarks or
   * date labels.
   */
  var selectedIndex = 0
  lateinit var remarkData: RemarksListData
  lateinit var stepOneRemark: Remark
  var pickupDate: String? = null
  val forwardOrder = y_2<EcomFwdOrderData>()
  val remarkOptions = y_2<List<String>>()
  val statusText = y_2<String>()
  val remarkMessage = y_2<String>()
  /**
   * Stays -1 until one of the selection steps copies an id from a remark or subremark.
   */
  var selectedSubremarkId: Int = -1
  val subremarkVisible = y_2<Boolean>()

  val isSelected = false

  /**
   * Only these two remark types can lead to the cancel prompt in step one.
   */
  private fun isCancelReason(remarkType: String?): Boolean {
    return remarkType == "cancelled_by_customer" || remarkType == "nc"
  }

  fun findForwardExchangeOrder(awb: String) {
    viewModelScope.launch(r0_2.b()) {
      // A missing row publishes nothing, so forwardOrder keeps its earlier value.
      roomDb.ecomFwdOrderDao().getByAwb(awb)?.let { forwardOrder.o(it) }
    }
  }

  fun getRemarkData(requestType: String, isExchange: Boolean?) {
    viewModelScope.launch(r0_2.b()) {
      loading.o(true)
      val fwdOrderData = roomDb.ecomRemarkDao().getRemarkCollection()
      if (isExchange == true) {
        // Exchange pickups leave out remarks with subremark id 4
        fwdOrderData?.remarksListData?.let { listData ->
          listData.customerPickupRemarks = listData.customerPickupRemarks.filter { it.subremarkId != 4 }
        }
      }
      // The exchange filter above reassigns the list on the loaded object, so remarkData receives
      // the filtered list.
      val cachedRemarkData = fwdOrderData?.remarksListData
      if (cachedRemarkData != null) {
        remarkData = cachedRemarkData
        loading.o(false)
        val array = mutableListOf<String>()
        // A requestType other than these two strings publishes an empty list.
        when (requestType) {
          "Seller Pickup" -> {
            remarkData.sellerPickupRemarks.forEach { array.add(it.remark) }
          }
          "Customer Pickup" -> {
            remarkData.customerPickupRemarks.forEach {
              // Each cached customer remark whose text contains Reschedule, in any letter case, is
              // relabelled in place before it is listed.
              if (it.remark.contains("Reschedule", true)) it.remark = "Reschedule(Tomorrow)"
              array.add(it.remark)
            }
          }
        }
        selectedIndex = 0
        remarkOptions.o(array)
        statusText.o("Select Status")
      } else {
        when (val result = resultBasedApiCall { ECOMAPIService.ecomApiAlternate.getUndeliveredStatusChangeRemarksAsync(true) }) {
          is Result.Success<*> -> {
            remarkData = (result.data as RemarksListData)
            // The cache is replaced before the exchange filter runs, so it still stores the
            // subremark id 4 entries, and the cached branch above filters them again on later
            // loads.
            roomDb.ecomRemarkDao().deleteAll()
            roomDb.ecomRemarkDao().insert(EcomRemarkCollection(remarkData, System.currentTimeMillis()))
            if (isExchange == true) {
              remarkData.customerPickupRemarks =
                remarkData.customerPickupRemarks.filter { it.subremarkId != 4 }
            }
            loading.o(false)
            val array = mutableListOf<String>()
            when (requestType) {
              "Seller Pickup" -> {
                remarkData.sellerPickupRemarks.forEach { array.add(it.remark) }
              }
              "Customer Pickup" -> {
                remarkData.customerPickupRemarks.forEach { array.add(it.remark) }
              }
            }
            selectedIndex = 0
            remarkOptions.o(array)
            statusText.o("Select Status")
          }
          is Result.Error -> {
            loading.o(false)
            // If no earlier load succeeded, remarkData stays uninitialized here, and step one then
            // returns without acting.
            errorMessage2.o(result.errorMessage)
          }
        }
      }
    }
  }

  fun getSelectedRemarkStepOne(
    remarkPos: Int,
    requestType: String,
    calledCustomer: Boolean,
    isDialogShown: Boolean,
    isBsShown: Boolean
  ) {
    viewModelScope.launch {
      loading.o(true)
      delay(200)
      loading.o(false)

      // remarkPos must be a valid index into the list for requestType. requestType must also be
      // one of the two handled values, or stepOneRemark may be unset when it is read below.
      if (this@UnpickAllOrdersViewModel::remarkData.isInitialized) {
        when (requestType) {
          "Seller Pickup" -> {
            stepOneRemark = remarkData.sellerPickupRemarks[remarkPos]
          }
          "Customer Pickup" -> {
            stepOneRemark = remarkData.customerPickupRemarks[remarkPos]
          }
        }
        // The cancel prompt is raised only when the customer was not called and neither the dialog
        // nor the bottom sheet is already showing.
        if (isCancelReason(stepOneRemark.remarkType) && !calledCustomer &&
          !isDialogShown && !isBsShown
        ) {
          remarkMessage.o(stepOneRemark.remark)
        } else {
          if (stepOneRemark.remarkType == "cid") {
            // For a customer pickup, a cid remark fixes the pickup to tomorrow. For example, a
            // pick made on 10 March formats 11 March before toBookPickupDate converts it. A seller
            // pickup is offered a date list instead.
            if (requestType == "Customer Pickup") {
              val calendar = Calendar.getInstance()
              calendar.add(Calendar.DATE, 1)
              val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
              val tomorrow = dateFormat.format(calendar.time)
              pickupDate = tomorrow.toBookPickupDate()
              selectedSubremarkId = stepOneRemark.subremarkId
              subremarkVisible.o(true)
            } else {
              statusText.o(stepOneRemark.remark)
              populateDateOptions()
            }
          } else {
            if (stepOneRemark.subremarkData.isNotEmpty()) {
              val array = mutableListOf<String>()
              stepOneRemark.subremarkData.forEach { array.add(it.subremark) }
              selectedIndex = 1
              remarkOptions.o(array)
              statusText.o(stepOneRemark.remark)
            } else {
              selectedSubremarkId = stepOneRemark.subremarkId
              subremarkVisible.o(true)
            }
          }
        }
      }
    }
  }

  fun getSelectedRemarkStepTwo(remarkPos: Int) {
    viewModelScope.launch {
      loading.o(true)
      delay(200)
      loading.o(false)
      if (this@UnpickAllOrdersViewModel::stepOneRemark.isInitialized) {
        // For cid, remarkPos indexes the list built by populateDateOptions, so positions 0, 1 and
        // 2 add 1, 2 and 3 days. These match the tomorrow label and the two dated labels.
        selectedSubremarkId = if (stepOneRemark.remarkType == "cid") {
          val calendar = Calendar.getInstance()
          calendar.add(Calendar.DATE, remarkPos + 1)
          val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
          val tomorrow = dateFormat.format(calendar.time)
          pickupDate = tomorrow.toBookPickupDate()
          stepOneRemark.subremarkId
        } else {
          // Otherwise remarkPos must be a valid index into this remark's subremarkData.
          stepOneRemark.subremarkData[remarkPos].subremarkId
        }
        subremarkVisible.o(true)
      }
    }
  }

  /**
   * Builds three labels: the tomorrow string, then dates two and three days ahead. For example, on
   * 10 March the loop labels the 12th and the 13th, each as the day number, its getOrdinalDate
   * suffix and the short month name.
   */
  private fun populateDateOptions() {
    val dateOptions = mutableListOf<String>()
    dateOptions.add(getStringRes(R.string.all_tmrw))
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DATE, 2)
    // The loop runs twice, and each pass moves the calendar forward one day after labelling it.
    for (index in 1 until 3) {
      val sdf = SimpleDateFormat("d", LocaleUtils.currentLocale())
      val dateOfMonth = sdf.format(calendar.time)
      dateOptions.add("$dateOfMonth${getOrdinalDate(dateOfMonth.toInt())} ${SimpleDateFormat("MMM", LocaleUtils.currentLocale()).format(calendar.time)}")
      calendar.add(Calendar.DATE, 1)
    }
    selectedIndex = 1
    remarkOptions.o(dateOptions)
  }
}
