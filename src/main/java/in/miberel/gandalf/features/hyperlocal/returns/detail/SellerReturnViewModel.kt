/*
 * Loads a seller's return details and turns them into one mixed list of headers, subheaders, SKU,
 * inventory and cash rows, buttons and dividers for a list screen, and submits a return with the
 * device location. fetchReturnOrderDetails publishes the raw response in detailsLiveData, and
 * populateItems clears the shared buffers and rebuilds the list from the order, cash and inventory
 * parts in that order. The add methods all append to the same items, skuIds, inventoryIds and
 * itemCount, so what they produce depends on what was appended before. submitReturn reports
 * progress and outcome through loadingState, messageLiveData and successState.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.detail

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.HLBaseFragment
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.CTAButtons
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Cash
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Expand
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Inventory
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.InventoryData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Order
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.OrderData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSHeader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSSubheader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.SellerDetails
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.SellerReturn
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.ReturnItemsRequest
import `in`.miberel.gandalf.utils.extensions.getStringRes
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SellerReturnViewModel()
    : ViewModel() {

    /**
     * Set to true only when fetching the return details fails.
     */
    val errorState = SingleLiveEvent<Boolean>()
    val messageLiveData = MutableLiveData<String>()
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Every publish assigns the same items ArrayList object, not a copy.
     */
    var itemsLiveData = MutableLiveData<List<Any>>()
    val detailsLiveData: MutableLiveData<SellerReturn> = MutableLiveData()
    val successState = MutableLiveData<Boolean>()
    var sellerDetails: SellerDetails ?= null
    /**
     * Counts SKU, Expand, inventory and cash rows since the last populateItems; headers,
     * subheaders, buttons and dividers are not counted.
     */
    var itemCount = 0

    /**
     * Shared display buffer in on-screen order; populateItems is the only place it is cleared.
     */
    val items = ArrayList<Any>()
    /**
     * Holds the ids of SKUs shown plus the one hidden behind an Expand row; SKUs after that row
     * are not recorded.
     */
    val skuIds = ArrayList<Int>()
    val inventoryIds = ArrayList<Int>()

    /**
     * Runs on the main dispatcher so LiveData can be set directly; only the raw details are
     * published here, and the list is built only when populateItems is called.
     */
    fun fetchReturnOrderDetails(sellerId: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingState.value = true
            when (val deferredResult = enqueueRoutine {
                h.a.s().getReturnOrderDetails(sellerId = sellerId)
            }) {
                is Result.Error -> {
                    loadingState.value=false
                    errorState.value=true
                    messageLiveData.value = "No Data"
                }
                is Result.Success -> {
                    detailsLiveData.value = deferredResult.data
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Sets the row's display flags, then appends it and records its id and the count together so
     * the three stay in step.
     */
    private fun addInventoryItem(inventoryData: InventoryData, showCheckBox: Boolean, isReturn: Boolean) {
        inventoryData.isShowCheckBox = showCheckBox
        inventoryData.isReturn = isReturn
        items.add(inventoryData)
        inventoryIds.add(inventoryData.id)
        itemCount++
    }

    /**
     * With addHeader true this is the summary form used by populateItems (true, true): SKU rows
     * get no checkbox and the list is not published here. Example with checkBox true and 5 SKUs:
     * subheader (still carrying size 5), SKU 0, SKU 1, an Expand row, CTAButtons and a divider;
     * skuIds gains 3 ids and itemCount rises by 3.
     */
    fun addOrderSection(
        orderData: OrderData,
        addHeader: Boolean,
        checkBox: Boolean
    ) {
        if (addHeader) {
            items.add(
                RTSHeader(
                    orderData.is_return_all,
                    orderData.deposit_recommended,
                    getStringRes(n.ad),
                    orderData.return_id,
                    getStringRes(n.xg),
                    orderData,
                    orderData.return_otp,
                    orderData.return_eta
                )
            )
        }
        orderData.orders.forEach { order ->
            order.sku_list?.let { skuList ->
                order.isReturn = !orderData.is_return_all
                val subheader = RTSSubheader("Order Id :${order.sfx_order_id}",
                    order.coid?.let { "COID :$it" },true, skuList.size, order)
                items.add(subheader)
                var index = 0
                for (sku in skuList) {
                    // Collapsed list: the third SKU is replaced by an expand row and the rest is skipped
                    if (checkBox && index == 2) {
                        items.add(Expand(false, order = order))
                        skuIds.add(sku.id)
                        itemCount ++
                        break
                    }
                    // Checkboxes appear on SKU rows only in the headerless form.
                    sku.isCheckBox = !addHeader
                    items.add(sku)
                    index++
                    skuIds.add(sku.id)
                    itemCount++
                }
            }
            // Buttons and a divider are added for every order, even one whose sku_list is null.
            items.add(CTAButtons(true, sfxOrderId = order.sfx_order_id))
            items.add(com.microsoft.clarity.Uk.ReturnDivider())
        }
        // In header mode the caller publishes once all sections are in.
        if (!addHeader) {
            itemsLiveData.value = items
        }
    }

    /**
     * Appends every SKU of one order with a checkbox and no expand limit, then always publishes;
     * earlier rows in the buffer are kept.
     */
    fun addOrderItems(data: Order) {
        data.sku_list?.let { skuList ->
            data.isReturn = false
            val subheader = RTSSubheader("Order Id :${data.sfx_order_id}",
                data.coid?.let { "COID :$it" },true, skuList.size, data)
            items.add(subheader)
            skuList.forEach {
                it.isCheckBox = true
                items.add(it)
                skuIds.add(it.id)
                itemCount++
            }
        }
        itemsLiveData.value = items
    }


    /**
     * Appends an inventory subheader and one checkbox row without a header, then always publishes.
     */
    fun addSingleInventory(data: InventoryData) {

        val subheader = RTSSubheader("Inventory", null, false, null, null)
        items.add(subheader)
        addInventoryItem(data, true, false)
        itemsLiveData.value = items
    }

    /**
     * With a header, the RTSHeader and the optional message come before the subheader. Each row
     * gets a checkbox only without a header and is marked returnable only when is_return_all is
     * false.
     */
    fun addInventorySection(
        it: Inventory,
        addHeader: Boolean
    ) {
        if (addHeader) {
            items.add(
                RTSHeader(
                    it.is_return_all,
                    it.deposit_recommended,
                    getStringRes(n.P6),
                    it.return_id,
                    getStringRes(n.wg),
                    it, null, null
                )
            )
            it.message?.let {
                items.add(it)
            }
        }
        var subheader = RTSSubheader("Inventory", null, false, null, null)
        items.add(subheader)
        it.inventory_list.forEach { data ->
            addInventoryItem(data, !addHeader, !it.is_return_all)
        }

        if (!addHeader) {
            itemsLiveData.value = items
        }
    }

    /**
     * Never publishes by itself and has no headerless form; populateItems publishes after it. Cash
     * rows count toward itemCount, but their ids are not recorded.
     */
    fun addCashSection(it: Cash) {

        items.add(
            RTSHeader(
                it.is_return_all,
                it.deposit_recommended,
                getStringRes(n.c2),
                it.return_id,
                getStringRes(n.vg),
                it, null, null
            )
        )
        it.message?.let {
            items.add(it)
        }
        items.add(RTSSubheader("Returnable Amount :${it.amount_to_collect}", null, false, null, null))
        it.cash_list.forEach { data ->
            items.add(data)
            itemCount++
        }
        items.add(com.microsoft.clarity.Uk.ReturnDivider())
    }

    fun populateItems(it: SellerReturn) {
        // items, skuIds, inventoryIds and itemCount are all reset here.
        items.clear()
        skuIds.clear()
        inventoryIds.clear()
        itemCount = 0
        val detailsOrderData = it.order_details
        detailsOrderData
            ?.let { addOrderSection( it,  true, true) }
        val detailsCash = it.cash_details
        detailsCash?.let { addCashSection( it) }

        val detailsInventory = it.inventory
        detailsInventory?.let { addInventorySection( it, true) }

        // A trailing divider is added only when some section produced rows, so an empty response
        // publishes an empty list.
        if (items.size > 0) {
            items.add(com.microsoft.clarity.Uk.ReturnDivider())
        }
        itemsLiveData.value = items
    }

    /**
     * The request carries only latitude, longitude, return_type and remarks. The analytics event
     * name is built from return_type and logged before the result is known.
     */
    fun submitReturn(loc: Location,sellerId: Int, return_type: String, remarks: String?) {
        loadingState.value = true
        val call = h.a.s().returnItemsEnqueue(sellerId, ReturnItemsRequest(null, null, loc.latitude, loc.longitude, null,
            null, null, return_type, remarks))
        val screen = "ReturnDetails_ReturnId_${return_type}"
        analytics.Analytics.logEvent( screen, HLBaseFragment.buildLocationParams(0,sellerId, loc))
        enqueueCallback(
            call,
            object :
                Callback<CommonNetworkClasses.ResponseBean> {
                override fun onFailure(call: Call<CommonNetworkClasses.ResponseBean>, t: Throwable) {
                    loadingState.value = false
                    messageLiveData.value = "Failure: Please try again"
                }

                override fun onResponse(
                    call: Call<CommonNetworkClasses.ResponseBean>,
                    response: Response<CommonNetworkClasses.ResponseBean>
                ) {
                    loadingState.value = false
                    // A 2xx response with no body message changes nothing beyond clearing the
                    // loading state.
                    if(response.isSuccessful) {
                        var message = response.body()?.message
                        // Success needs the body message to equal "success" in any letter case;
                        // any other message clears the loading state but sets no message or
                        // success.
                        if (message?.lowercase(Locale.getDefault()) == "success") {
                            messageLiveData.value = "$return_type Returned"
                            successState.value = true
                        }
                    } else{
                        // The server's message is shown only for code 400 with a body that could
                        // be read; other codes, and any exception during the read, leave only the
                        // cleared loading state.
                        try {
                            val errorBody: CommonNetworkClasses.ResponseBean? =
                                StringUtils.b(
                                    CommonNetworkClasses.ResponseBean::class.java,
                                    response
                                )
                            if (errorBody != null && response.code() == 400) {
                                messageLiveData.value = errorBody.message
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            })

    }

}
