/*
 * Drives the forward delivery screens: each mark method launches on the IO dispatcher, posts
 * remarks true, calls one ECOM API endpoint, and on success rewrites Room tables before posting a
 * result flag. On Result.Error it forwards the message to errorMessage2 and posts false on its
 * result flag. The Boolean LiveData fields carry these outcomes to observers, and
 * runsheetCompleted fires when the forward order count reads zero. Successful deliveries also
 * queue photo uploads: signed upload targets returned by the server are paired by index with
 * photos held on the order records and stored as S3ImgData rows.
 */
package `in`.miberel.gandalf.features.ecom.forward

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import session.SessionManager
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedAPICall
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeViewModel
import `in`.miberel.gandalf.features.ecom.common.models.EcomFwdAwbDeliveredData
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData
import `in`.miberel.gandalf.features.ecom.forward.models.CustomerOrderDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.forward.models.OrderNotDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.SellerOrderDeliveryRequestData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SignedPhotoUrlData
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.isPositive
import `in`.miberel.gandalf.utils.extensions.refreshOrders
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.ItemListUpdatedEvent

open class ForwardOrderViewModel: EcomHomeViewModel() {

    /**
     * Posted true by the customer, exchange and undelivered flows when the forward order count
     * reads zero; nothing here posts false to it.
     */
    val runsheetCompleted = MutableLiveData<Boolean>()
    val exchangeCompleted = MutableLiveData<Boolean>()
    val undeliveredMarked = MutableLiveData<Boolean>()
    /**
     * Shared by markCustomerOrdersDelivered and markExchangeOrder, so an observer cannot tell
     * which flow posted it; exchangeCompleted is posted alongside it only by the exchange flow.
     */
    val customerDelivered = MutableLiveData<Boolean>()
    val sellerDelivered = MutableLiveData<Boolean>()

    /**
     * Server remarks are fetched only when isPositive holds for the local count; with no local
     * remarks the empty list comes back without a network call.
     */
    suspend fun getRemarksData(orderId: Int): ArrayList<Any>{
        val data = ArrayList<Any>()
            data.addAll(getRemarksFromDb(orderId))
            if(data.size.isPositive()){
                data.addAll(getRemarksFromServer(orderId))
                return data
            }else
                return data
    }

    fun markCustomerOrdersDelivered(orders: ArrayList<EcomFwdOrderData>, requestBody: CustomerOrderDeliveredRequestData){
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            val response = resultBasedAPICall { ECOMAPIService.getEcomApiAlternate().markCustomerOrderDeliveredAsync(SessionManager.getInstance().agentId, requestBody) }
            when(response){
                is Result.Success -> {

                    // Statuses are written first, so the count below is read after these updates
                    // land.
                    orders.map {
                        it.orderStatus = "Delivered"
                        RoomDb.getInstance().forwardOrderDao().update(it)
                    }

                    if ((RoomDb.getInstance().forwardOrderDao().getOrderCount()) == 0) runsheetCompleted.postValue(true)
                    refreshOrders(orders)

                    // Cash is refreshed from the first order's AWB only, so a non-empty orders
                    // list is a precondition: orders[0] throws on an empty list.
                    RoomDb.getInstance().ecomCashDao().refreshCash(orders[0].awbNumber)
                    customerDelivered.postValue(true)
                    remarks.postValue(false)
                    remarks.postValue(false)
                }
                is Result.Error ->{
                    remarks.postValue(false)
                    errorMessage2.postValue(response.errorMessage)
                    customerDelivered.postValue(false)
                    remarks.postValue(false)
                }
                else -> remarks.postValue(false)
            }
        }
    }

    fun markExchangeOrder(orders: ArrayList<EcomFwdOrderData>, requestBody: CustomerOrderDeliveredRequestData, rtoShipment: String?){
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            val response = resultBasedAPICall { ECOMAPIService.getEcomApiAlternate().markExchangeOrderAsync(requestBody) }
            when(response){
                is Result.Success -> {
                    // The success payload is cast to SignedPhotoUrlData; any other type throws
                    // ClassCastException inside the coroutine.
                    val revPhotos = (response.data as SignedPhotoUrlData).post_objects
                    orders[0].exchangeAwbNumber?.let {
                        // uploadRevPhotos launches its own coroutine, so its upload rows are
                        // inserted independently of the status updates that follow.
                        uploadRevPhotos(revPhotos, it)
                    }

                    if ((roomDb.forwardOrderDao().getOrderCount()) == 0)
                        runsheetCompleted.postValue(true)

                    // A failed QC entry in any SKU decides the outcome
                    var qcFail = false
                    // Example: SKU A has a failing QC entry and SKU B has none, so qcFail ends
                    // true. A null skuDetails leaves it false, which marks the orders
                    // delivered.
                    requestBody.skuDetails?.map { skuDetails ->
                        var skuQcFail = false
                        skuDetails.qcDetails?.map {
                            if (it.qcFail == true)
                                skuQcFail = true
                        }
                        if (skuQcFail) qcFail = true
                    }
                    // The reverse order linked through the exchange AWB becomes qc_failed or
                    // picked; a null exchange AWB or a missing row skips this step.
                    orders[0].exchangeAwbNumber?.let {
                        val revOrder = roomDb.revOrderDao().findByAwb(it)
                        revOrder?.let {
                            it.status = if (qcFail) "qc_failed" else "picked"
                            RoomDb.getInstance().revOrderDao().update(it)
                        }
                    }

                    // Forward orders mirror the QC result: a failed QC leaves them Not Attempted
                    // instead of Delivered.
                    orders.map {
                        if (qcFail) it.orderStatus = "Not Attempted" else it.orderStatus = "Delivered"
                        RoomDb.getInstance().forwardOrderDao().update(it)
                    }
                    exchangeCompleted.postValue(true)
                    customerDelivered.postValue(true)
                    remarks.postValue(false)
                }
                is Result.Error ->{
                    remarks.postValue(false)
                    errorMessage2.postValue(response.errorMessage)
                    customerDelivered.postValue(false)
                    remarks.postValue(false)
                }
                else -> remarks.postValue(false)
            }
        }
    }

    fun markFwdOrdersUndelivered(remark: String?, reqData: OrderNotDeliveredRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            val response = resultBasedAPICall { ECOMAPIService.getEcomApiAlternate().markOrderNotDeliveredAsync(SessionManager.getInstance().agentId, reqData) }
            when(response){
                is Result.Success -> {
                    reqData.orderIds?.let {
                        // Every id in orderIds gets the remark as its status. A null or empty
                        // list skips the write but still reports success.
                        it.forEach { id ->
                            val order = RoomDb.getInstance().forwardOrderDao().findById(id)
                            order?.let {
                                it.orderStatus = remark
                                RoomDb.getInstance().forwardOrderDao().update(it)
                            }
                        }
                    }

                    if ((RoomDb.getInstance().forwardOrderDao().getOrderCountSuspend()) == 0) runsheetCompleted.postValue(true)
                    undeliveredMarked.postValue(true)
                    remarks.postValue(false)
                }
                is Result.Error -> {
                    remarks.postValue(false)
                    errorMessage2.postValue(response.errorMessage)
                    undeliveredMarked.postValue(false)
                }
            }
        }
    }
    fun markFwdSellerOrder(orderData: EcomFwdOrderData, location: Location, otp: String?, podCount: Int, timeStamp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            val statuses = arrayListOf<DeliveredOrdersStatusData>()
            // Only seller orders with a non-null status contribute, so the request may carry fewer
            // statuses than there are seller orders.
            orderData.sellerOrderDataList?.map {
                it.status?.let { it1 -> statuses.add(it1) }
            }
            val markOrderDeliveredRequestData = SellerOrderDeliveryRequestData(location.latitude.toString(), location.longitude.toString(), orderData.requestType, orderData.runsheet, statuses, podCount, otp, timeStamp)
            val response = resultBasedAPICall { ECOMAPIService.getEcomApiAlternate().markFwdSellerOrderDeliveredAsync(SessionManager.getInstance().agentId, markOrderDeliveredRequestData) }
            when(response){
                is Result.Success -> {
                    saveDeliveryPhotos(orderData, response.data as EcomFwdAwbDeliveredData)
                    // The order leaves the forward table and the NC table after its photos are
                    // queued, and ItemListUpdatedEvent is posted on EventBus so subscribers can
                    // reload.
                    RoomDb.getInstance().forwardOrderDao().deleteByAwb(orderData.awbNumber)
                    deleteOrderFromNCTable(orderData.awbNumber)
                    EventBus.post(ItemListUpdatedEvent())
                    sellerDelivered.postValue(true)
                    remarks.postValue(false)
                }
                is Result.Error -> {
                    remarks.postValue(false)
                    errorMessage2.postValue(response.errorMessage)
                    sellerDelivered.postValue(false)
                }
            }
        }
    }

    suspend fun saveDeliveryPhotos(ordersList: EcomFwdOrderData, it: EcomFwdAwbDeliveredData) {
        val photosList = arrayListOf<S3ImgData>()
        // i counts signed targets consumed and advances only when a target exists at that index,
        // so pod photos beyond the returned postObjects are dropped. Example: three pod photos and
        // two postObjects queue ids "<awb> : 0" and "<awb> : 1" and skip the third.
        var i = 0
        ordersList.podPhotos?.map { photo->
            val signedPhotoObj = SignedPhotoUrlData.Post_objects()
            it.postObjects?.let {
                if(it.size > i){
                    signedPhotoObj.url = it.get(i).url
                    signedPhotoObj.fields = it.get(i).fields
                    photosList.add(S3ImgData(photo, signedPhotoObj, 0, "Proof of Delivery", "", ordersList.awbNumber + " : " + i, System.currentTimeMillis()))
                    i += 1
                }
            }
        }

        // Tampered photos from every seller order join the same list, so one insert stores all
        // rows.
        ordersList.sellerOrderDataList?.map {  data->
           photosList.addAll(buildTamperedPhotos(it, data))
        }
        RoomDb.getInstance().s3ImgDao().insert(photosList)
    }

    fun buildTamperedPhotos(it: EcomFwdAwbDeliveredData, data: EcomSellerOrderData):ArrayList<S3ImgData>{
        val photoList  = arrayListOf<S3ImgData>()
        // Only the first image entry whose orderId equals the seller order id is used; no match
        // yields an empty list.
        it.imagePostObjects?.find { it.orderId == data.id }?.let {
            data.tamperedPhotos?.mapIndexed{index, photo ->
                val signedPhotoObj = SignedPhotoUrlData.Post_objects()
                // Photos pair with postObjects by index, so postObjects must hold at least as many
                // entries as tamperedPhotos for get to succeed; a null postObjects leaves url and
                // fields null. Example: two tampered photos give ids "<awb> : tampered : 0" and
                // "<awb> : tampered : 1".
                signedPhotoObj.url = it.postObjects?.get(index)?.url
                signedPhotoObj.fields = it.postObjects?.get(index)?.fields
                photoList.add(S3ImgData(photo, signedPhotoObj, 0, "Tampered Delivery", "", data.awbNumber + " : tampered : " + index, System.currentTimeMillis()))
            }
        }
        return photoList
    }

    fun uploadRevPhotos(signedPhotoUrlData: Array<SignedPhotoUrlData.Post_objects>?, revOrderAwb: String) {

        // Runs in its own coroutine on IO, so the caller does not wait for the insert.
        viewModelScope.launch(Dispatchers.IO) {
            val photosList = arrayListOf<S3ImgData>()
            roomDb.revOrderDao().getByAwb(revOrderAwb)?.let {
                // getOrNull pairs each pod photo with the signed object at the same index and
                // skips photos past the array end or when the array is null; each row is tagged
                // with that object's sequence_no.
                it.podPhotos?.mapIndexed { index, photo->
                    signedPhotoUrlData?.getOrNull(index)?.let {obj->
                        photosList.add(S3ImgData(photo, obj, 0, "Proof of Pickup", "", obj.sequence_no, System.currentTimeMillis()))
                    }
                }
            }
            // An unknown AWB still reaches this insert, with an empty list.
            RoomDb.getInstance().s3ImgDao().insert(photosList)
        }
    }
}
