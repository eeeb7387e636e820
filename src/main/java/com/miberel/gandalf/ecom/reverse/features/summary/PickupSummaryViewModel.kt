/*
 * Loads reverse-pickup orders for a list of AWB numbers from the local database, turns each into
 * summaries of remaining and unpicked items grouped by reason, and then sends one pickup request
 * per loaded order along with the device location. getOrdersDataFromDb fills the shared orders
 * list and posts the summaries, and markPicked later works from a copy of that list, so it only
 * sends requests for orders that an earlier load found. Both run on the IO dispatcher, and every
 * read or replacement of orders is synchronized on the list itself. The loading flag, the
 * completion status and markRevSellerOrder are inherited from ReverseOrderViewModel.
 */
package com.miberel.gandalf.ecom.reverse.features.summary

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.events.PickupCompletedEvent
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.summary.PickupSummary
import com.microsoft.clarity.summary.ReasonSummary
import com.microsoft.clarity.time.formatTime
import com.miberel.gandalf.ecom.core.data.reverse.AwbPackageIdsMapData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkSellerPickupRequest
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomUnpickedData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PickupSummaryViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {

    /**
     * Set only when a load yields at least one summary, so an empty result leaves the previous
     * value in place.
     */
    val pickupSummaries = MutableLiveData<ArrayList<PickupSummary>>()
    /**
     * Holds summaries whose reason list is filled in, and like pickupSummaries it is only posted
     * when non-empty.
     */
    val reasonSummaries = MutableLiveData<ArrayList<PickupSummary>>()

    /**
     * Replaced as a whole under its own lock after each load and copied under the same lock by
     * markPicked.
     */
    val orders = arrayListOf<EcomRevOrderData>()

    fun getOrdersDataFromDb(awbs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.postValue(true)
            val pickupSummaries = arrayListOf<PickupSummary>()
            val reasonSummaries = arrayListOf<PickupSummary>()
            val loaded = arrayListOf<EcomRevOrderData>()
            for (awb in awbs) {
                // AWBs with no stored row are skipped silently, so the summaries can cover fewer
                // orders than awbs lists.
                val item = RoomDb.getInstance().reportingDao.getRevOrderData(awb)
                if (item != null) {
                    loaded.add(item)
                    pickupSummaryOf(item)?.run { pickupSummaries.add(this) }
                    reasonSummaryOf(item)?.run { reasonSummaries.add(this) }
                }
            }
            // The results are gathered in a local list and swapped in at once, so markPicked never
            // copies a half-filled list.
            synchronized(orders) {
                orders.clear()
                orders.addAll(loaded)
            }
            if (pickupSummaries.isNotEmpty()) {
                this@PickupSummaryViewModel.pickupSummaries.postValue(pickupSummaries)
            }
            if (reasonSummaries.isNotEmpty()) {
                this@PickupSummaryViewModel.reasonSummaries.postValue(reasonSummaries)
            }
            sellerOrderLoading.postValue(false)
        }
    }

    /**
     * Returns a summary with no reasons when at least one item remains, using an empty name when
     * customer details are absent, and returns null otherwise.
     */
    private fun pickupSummaryOf(data: EcomRevOrderData): PickupSummary? {
        val remaining = EcomRevOrderData.countRemaining(data.sellerOrderDataList)
        if (remaining > 0) {
            val clientName = data.customerDetails?.customerName ?: ""
            return PickupSummary(clientName, null, remaining)
        }
        return null
    }

    /**
     * Each category filters the whole item list on its own, so one item can be counted under
     * several reasons, and categories with no items are left out. For example, three items on hold
     * and one cancelled give [on_hold 3, Cancelled By Client 1]. The summary is null whenever
     * countUnpickedOrders reports zero, even if reasons were found.
     */
    private fun reasonSummaryOf(data: EcomRevOrderData): PickupSummary? {
        val reasons = arrayListOf<ReasonSummary>()

        data.sellerOrderDataList?.run {
            // On hold case
            filter {
                EcomRevOrderData.isOnHold(it.rejectStatusRev?.orderStatus)
            }.run {
                if (this.isNotEmpty()) {
                    reasons.add(
                        ReasonSummary(
                            "on_hold",
                            this.size
                        )
                    )
                }
            }

            // Cancelled by the client
            filter {
                it.isCancelled
            }.run {
                if (this.isNotEmpty()) {
                    reasons.add(
                        ReasonSummary(
                            "Cancelled By Client",
                            this.size
                        )
                    )
                }
            }
            // Packet id mismatch
            filter {
                EcomRevOrderData.isPacketIdMismatch(it.rejectStatusRev?.remarks)
            }.run {
                if (this.isNotEmpty()) {
                    reasons.add(
                        ReasonSummary(
                            "Packet Id Mismatch",
                            this.size
                        )
                    )
                }
            }
            // Packet id not found
            filter {
                EcomRevOrderData.isPacketIdNotFound(it.rejectStatusRev?.remarks)
            }.run {
                if (this.isNotEmpty()) {
                    reasons.add(
                        ReasonSummary(
                            "Packet Id Not Found",
                            this.size
                        )
                    )
                }
            }

            // Not seen
            filter {
                // Items with no reject status that were neither selected nor cancelled fall into
                // this last group, which takes its label from a string resource.
                it.rejectStatusRev.isNull() &&
                        !it.isSelected && !it.isCancelled
            }.run {
                if (this.isNotEmpty()) {
                    reasons.add(
                        ReasonSummary(
                            StringRes.ecom_sellers.getStringRes(),
                            this.size
                        )
                    )
                }
            }
        }
        val remaining = EcomRevOrderData.countUnpickedOrders(data.sellerOrderDataList, true)
        if (remaining > 0) {
            val clientName = data.customerDetails?.customerName ?: ""
            return PickupSummary(clientName, reasons, remaining)
        }
        return null
    }

    /**
     * Builds and submits one request per order, in list order, and then signals completion through
     * both the event bus and sellerOrderStatus.
     */
    fun markPicked(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            for (order in synchronized(orders) { ArrayList(orders) }) {
                val rejectStatusRevs = arrayListOf<EcomUnpickedData>()
                // Unselected items that already carry a reject status are reported as rejected.
                order.sellerOrderDataList?.run {
                    filter {
                        !it.isSelected && it.rejectStatusRev.isNotNull()
                    }.run {
                        for (item in this) {
                            rejectStatusRevs.add(item.rejectStatusRev!!)
                        }
                    }
                }

                // A selected item with some other reject status matches neither this filter nor
                // the picked filter below, so it appears in neither list.
                order.sellerOrderDataList?.run {
                    filter {
                        // Selected items on hold or with a packet id problem are also added to the
                        // reject list.
                        it.isSelected && (EcomRevOrderData.isOnHold(it.rejectStatusRev?.orderStatus) ||
                            EcomRevOrderData.isPacketIdNotFound(it.rejectStatusRev?.remarks) ||
                            EcomRevOrderData.isPacketIdMismatch(it.rejectStatusRev?.remarks))
                    }.run {
                        for (item in this) {
                            rejectStatusRevs.add(item.rejectStatusRev!!)
                        }
                    }
                }

                // Only selected items without any reject status count as picked AWBs.
                val pushedOrder = arrayListOf<String>()
                order.sellerOrderDataList?.run {
                    filter {
                        it.isSelected && it.rejectStatusRev.isNull()
                    }.run {
                        for (item in this) {
                            pushedOrder.add(item.awbNumber)
                        }
                    }
                }

                // Every item with a non-blank packet id is mapped here, whether or not it was
                // selected or rejected.
                val pushedOrderPackageMapData = arrayListOf<AwbPackageIdsMapData>()
                order.sellerOrderDataList?.run {
                    forEach {
                        if (!it.packetId.isNullOrBlank()) {
                            pushedOrderPackageMapData.add(
                                AwbPackageIdsMapData(
                                    it.awbNumber,
                                    it.packetId
                                )
                            )
                        }
                    }
                }

                // The photo count is null when the order has no photo list, and the location time
                // is passed through formatTime rather than as raw milliseconds.
                val request = EcomMarkSellerPickupRequest(
                    order.runsheet,
                    location.accuracy,
                    location.time.formatTime(),
                    location.latitude,
                    location.longitude,
                    pushedOrder,
                    pushedOrderPackageMapData,
                    rejectStatusRevs,
                    order.podPhotos?.size
                )
                markRevSellerOrder(request, order)
            }
            // This is posted once after the loop has gone through every order.
            EventBus.getDefault().post(PickupCompletedEvent())
            sellerOrderStatus.postValue(true)
        }
    }
}
