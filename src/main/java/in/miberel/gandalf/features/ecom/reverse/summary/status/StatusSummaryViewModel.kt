/*
 * Builds the order list for the summary screen. It looks up each AWB in the reverse and forward
 * order tables of the Room database, off the main thread. Each match is wrapped with a type tag (2
 * for reverse, 1 for forward) and the whole list is published once through `ordersLiveData`.
 */
package `in`.miberel.gandalf.features.ecom.reverse.summary.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderUpdateData
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StatusSummaryViewModel : ReverseOrderViewModel() {
    val ordersLiveData = MutableLiveData<ArrayList<EcomOrderUpdateData>>()

    fun getOrdersDataFromDb(awbs: ArrayList<String>) {
        // The DAO lookups run on the IO dispatcher, so the result must be sent with `postValue`
        // rather than `setValue`.
        viewModelScope.launch(Dispatchers.IO) {
            val ordersList: ArrayList<EcomOrderUpdateData> = ArrayList()
            // An AWB found in both tables adds two entries, reverse first. One found in neither
            // adds nothing, and a repeated AWB adds its entries again.
            awbs.forEach { awb ->
                RoomDb.getInstance().ecomRevOrderDao()
                    .getRevOrderByAwb(awb)?.let {
                        ordersList.add(
                            EcomOrderUpdateData(
                                type = 2,
                                ecomRevOrderData = it
                            )
                        )
                    }
                RoomDb.getInstance().ecomFwdOrderDao().getFwdOrderByAwb(awb)?.let {
                    ordersList.add(
                        EcomOrderUpdateData(
                            type = 1,
                            ecomFwdOrderData = it
                        )
                    )
                }
            }
            // Posted only after every lookup, so the observer gets the full list in one update; an
            // empty AWB list posts an empty list.
            ordersLiveData.postValue(ordersList)
        }
    }
}
