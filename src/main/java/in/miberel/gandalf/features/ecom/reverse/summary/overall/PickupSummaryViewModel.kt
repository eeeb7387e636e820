/*
 * Builds per-customer summaries of reverse pickup orders and sends seller pickup results.
 * getOrdersDataFromDb loads orders by AWB from Room into ordersData and publishes two summary
 * lists. markPicked later reads the same ordersData, so it needs a prior load to have anything to
 * send. Each order becomes one EcomMarkSellerPickupRequest built from its package flags and the
 * given location.
 */
package `in`.miberel.gandalf.features.ecom.reverse.summary.overall

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.AwbPackageIdsMapData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomMarkSellerPickupRequest
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomUnpickedData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventHelper
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.hasRejectStatus
import `in`.miberel.gandalf.utils.extensions.isRejectPending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nk.ReasonCount
import nk.SummaryGroup
import to.TimestampUtils
import yj.ItemListUpdatedEvent

class PickupSummaryViewModel : ReverseOrderViewModel() {

    /**
     * Shared state: getOrdersDataFromDb fills this list and markPicked reads it; it stays empty
     * until a load has run.
     */
    val ordersData = ArrayList<EcomRevOrderData>()
    /**
     * Holds one count-only group per order that has pending orders. It is only set when that list
     * is non-empty, so an empty load keeps the previous value.
     */
    val summaries = MutableLiveData<ArrayList<SummaryGroup>>()
    val reasonSummaries = MutableLiveData<ArrayList<SummaryGroup>>()

    /**
     * Makes one ReasonCount per category that has at least one package. Each category filters the
     * full list on its own, so one package can count under several reasons and the counts need not
     * add up to totalCount. Example: two on-hold packages and one cancelled package give on_hold=2
     * and Cancelled By Client=1. The group is returned only when countUnpicked, called with true,
     * is above zero; otherwise it returns null and the reasons are dropped.
     */
    private fun buildReasonSummary(data: EcomRevOrderData): SummaryGroup? {
        val reasonSummary = ArrayList<ReasonCount>()

        data.sellerOrderDataList?.filter {
                EcomRevOrderData.isOnHoldStatus(it.rejectStatusRev?.orderStatus)
            }?.takeIf { it.isNotEmpty() }?.let {
                reasonSummary.add(
                    ReasonCount(
                        reason = "on_hold",
                        count = it.size
                    )
                )
            }

        data.sellerOrderDataList?.filter { it.isCancelled }?.takeIf { it.isNotEmpty() }?.let {
            reasonSummary.add(
                ReasonCount(
                    reason = "Cancelled By Client",
                    count = it.size
                )
            )
        }

        // Packet ID Mismatch
        data.sellerOrderDataList?.filter {
                EcomRevOrderData.isPacketIdMismatchRemark(it.rejectStatusRev?.remarks)
            }?.takeIf { it.isNotEmpty() }?.let {
                reasonSummary.add(
                    ReasonCount(
                        reason = "Packet Id Mismatch",
                        count = it.size
                    )
                )
            }

        // Packet ID Not Found
        data.sellerOrderDataList?.filter {
                EcomRevOrderData.isPacketIdNotFoundRemark(it.rejectStatusRev?.remarks)
            }?.takeIf { it.isNotEmpty() }?.let {
                reasonSummary.add(
                    ReasonCount(
                        reason = "Packet Id Not Found",
                        count = it.size
                    )
                )
            }

        // Not Ready for Pickup
        data.sellerOrderDataList?.filter {
                // Not Ready for Pickup covers packages that have a reject status but are neither
                // selected nor cancelled.
                it.rejectStatusRev.hasRejectStatus() && !it.isSelected && !it.isCancelled
            }?.takeIf { it.isNotEmpty() }?.let {
                reasonSummary.add(
                    ReasonCount(
                        reason = R.string.not_ready_for_pickup.getStringRes(),
                        count = it.size
                    )
                )
            }

        val unpickedCount = EcomRevOrderData.countUnpicked(data.sellerOrderDataList, true)
        if (unpickedCount > 0) {
            return SummaryGroup(
                customerName = data.customerDetails?.customerName ?: "",
                reasonSummary = reasonSummary,
                totalCount = unpickedCount
            )
        }

        return null
    }

    /**
     * Gives the same customer grouping as buildReasonSummary but with no reasons, and its total
     * comes from countPendingOrders instead.
     */
    private fun buildCountSummary(data: EcomRevOrderData): SummaryGroup? {
        val unpickedCount = EcomRevOrderData.countPendingOrders(data.sellerOrderDataList)

        if (unpickedCount > 0) {
            return SummaryGroup(
                customerName = data.customerDetails?.customerName ?: "",
                reasonSummary = null,
                totalCount = unpickedCount
            )
        }

        return null
    }

    /**
     * remarks is set to true before the load and back to false after both lists are published.
     */
    fun getOrdersDataFromDb(awbs: ArrayList<String>) {
        viewModelScope.launch {
            remarks.value = true
            val countSummaries = ArrayList<SummaryGroup>()
            val reasonSummaries = ArrayList<SummaryGroup>()
            // Clearing first means repeat calls replace the loaded orders rather than add to them.
            ordersData.clear()
            awbs.forEach {
                // Each AWB is read one after another on the IO dispatcher, so ordersData keeps the
                // order of awbs. An AWB with no stored order is skipped.
                val order = withContext(Dispatchers.IO) { RoomDb.appDatabase.revOrderDataDao().getOrderById(it) }
                order?.let {
                    ordersData.add(it)
                    buildCountSummary(it)?.let {
                        countSummaries.add(it)
                    }
                    buildReasonSummary(it)?.let {
                        reasonSummaries.add(it)
                    }
                }
            }
            if (countSummaries.isNotEmpty()) summaries.value = countSummaries
            // The qualified name is needed because the local reasonSummaries hides the LiveData
            // property.
            if (reasonSummaries.isNotEmpty()) this@PickupSummaryViewModel.reasonSummaries.value = reasonSummaries
            remarks.value = false
        }
    }

    fun markPicked(location: Location) {
        // The whole loop runs on the IO dispatcher, and every loaded order gets its own request.
        viewModelScope.launch(Dispatchers.IO) {
            ordersData.forEach { data ->

                val unpickedPackages = ArrayList<EcomUnpickedData>()

                // An unpicked entry is an unselected package whose reject is pending.
                data.sellerOrderDataList?.filter {
                    !it.isSelected && it.rejectStatusRev.isRejectPending()
                }?.forEach {
                    unpickedPackages.add(it.rejectStatusRev!!)
                }

                // On hold, packet id not found or packet id mismatch
                data.sellerOrderDataList?.filter {
                    EcomRevOrderData.isOnHoldStatus(it.rejectStatusRev?.orderStatus) ||
                        EcomRevOrderData.isPacketIdNotFoundRemark(it.rejectStatusRev?.remarks) ||
                        EcomRevOrderData.isPacketIdMismatchRemark(it.rejectStatusRev?.remarks)
                }?.forEach {
                    unpickedPackages.add(it.rejectStatusRev!!)
                }

                val pickedPackages = ArrayList<String>()

                // Only selected packages that also have a reject status are reported as picked, by
                // AWB number.
                data.sellerOrderDataList?.filter {
                    it.isSelected && it.rejectStatusRev.hasRejectStatus()
                }?.forEach { pickedPackages.add(it.awbNumber) }

                val awbWithPacketId = ArrayList<AwbPackageIdsMapData>()
                // Packet ids are collected from every package, whether picked or not; null or
                // blank ids are left out.
                data.sellerOrderDataList?.forEach {
                    if (!it.packetId.isNullOrBlank()) {
                        awbWithPacketId.add(AwbPackageIdsMapData(it.awbNumber, it.packetId))
                    }
                }

                // Location time is formatted through TimestampUtils. The last argument is null
                // when the order has no podPhotos list.
                val request = EcomMarkSellerPickupRequest(
                    data.runsheet,
                    location.accuracy,
                    TimestampUtils.formatTimestamp(location.time),
                    location.latitude,
                    location.longitude,
                    pickedPackages,
                    awbWithPacketId,
                    unpickedPackages,
                    data.podPhotos?.size
                )

                markRevSellerOrder(request, data)
            }
            // The event and the flag come once, after every order's markRevSellerOrder call has
            // been made.
            EventHelper.postEvent(ItemListUpdatedEvent())
            sellerOrderFlag.value = true
        }
    }
}
