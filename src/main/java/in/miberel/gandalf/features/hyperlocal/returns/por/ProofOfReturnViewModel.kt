/*
 * Builds the list shown on a proof-of-return screen and sends a seller return by OTP, by signature
 * image, or with neither. processRtsReturnOrder, showCashData and showInventory each clear and
 * refill one shared displayItems list and the id lists (orderIds, coids, bagIds, skuIds), then
 * publish that list through itemsLiveData. Network calls run on Dispatchers.IO and report back
 * through messageLiveData and successLiveData. The signature path needs getSignatureMetaData to
 * succeed first, because uploadItemsImageToS3 uploads the image with the returned S3 form fields
 * and then files the return with that upload URL.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.por

import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Cash
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Inventory
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Order
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSSubheader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Sku
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.ReturnItemsRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.RtsReturnOrder
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.otp.PorOtpSellerRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.SignatureDataRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.res.SignatureDataResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProofOfReturnViewModel : ViewModel() {
    /**
     * Set by addOrder to the rts_order_id of the last order that had at least one returnable item;
     * only read when deciding singleRtsOrderId.
     */
    private var rtsOrderId: Int? = null
    /**
     * Holds rtsOrderId when exactly one order is listed and the return is not return-all,
     * otherwise 0; stays null until processRtsReturnOrder sees a non-null order.
     */
    var singleRtsOrderId: Int? = null
        private set
    val messageLiveData = MutableLiveData<String?>()
    val loadingState = SingleLiveEvent<Boolean>()
    var successLiveData = MutableLiveData<Boolean>()
        private set
    var itemsLiveData = MutableLiveData<ArrayList<Any>>()
        private set
    /**
     * The same list instance is assigned to itemsLiveData by every builder, so observers see it
     * changed in place by the next refill.
     */
    private val displayItems = ArrayList<Any>()
    /**
     * orderIds and coids are cleared by all three list builders, while bagIds and skuIds are
     * cleared only by processRtsReturnOrder.
     */
    val orderIds = ArrayList<Int>()
    val coids = ArrayList<String?>()
    val bagIds = ArrayList<Int>()
    val skuIds = ArrayList<Int>()
    /**
     * Set only by a successful getSignatureMetaData; uploadItemsImageToS3 checks isInitialized
     * before reading it.
     */
    lateinit var signatureDataResponse: SignatureDataResponse

    /**
     * Sets itemsLiveData.value directly, so this must run on the main thread. Example:
     * amount_to_collect 250.0 gives the header "Returnable Amount :250.0", followed by one row per
     * cash entry.
     */
    fun showCashData(cash: Cash) {
        displayItems.clear()
        orderIds.clear()
        coids.clear()
        val subheader = RTSSubheader(
            text = "Returnable Amount :" + cash.amount_to_collect,
            isShowSku = false
        )
        displayItems.add(subheader)
        for (i in cash.cash_list) {
            displayItems.add(i)
            orderIds.add(i.sfx_order_id)
            coids.add(i.coid)
        }
        itemsLiveData.value = displayItems
    }

    fun showInventory(inventoryData: Inventory, rtsReturnOrder: RtsReturnOrder) {

        displayItems.clear()
        orderIds.clear()
        coids.clear()
        val subheader = RTSSubheader(
            text = "Inventory",
            isShowSku = false
        )
        displayItems.add(subheader)
        for (i in inventoryData.inventory_list){
            // The flags are reset on every inventory row, including rows that are then filtered
            // out.
            i.isReturn = false
            i.isShowCheckBox = false
            // Only rows whose id is in return_list are shown; an empty return_list leaves just the
            // "Inventory" header.
            if (rtsReturnOrder.return_list.contains(i.id)) {
                displayItems.add(i)
            }
        }
        itemsLiveData.value = displayItems
    }

    /**
     * Adds one order's header and its returnable rows, putting each kept id into skuIds when
     * is_sku is true and into bagIds when it is false or null. An order with a null sku_list or no
     * id in return_list adds nothing, so its ids are not recorded.
     */
    private fun addOrder(order: Order, rtsReturnOrder: RtsReturnOrder) {
        if (order.sku_list != null) {
            order.isReturn = false
            var atLeastOneSkuExist = false
            val skuTemp = ArrayList<Sku>()
            for (sku in order.sku_list) {
                if (rtsReturnOrder.return_list.contains(sku.id)) {
                    sku.isCheckBox = false
                    skuTemp.add(sku)
                    if (sku.is_sku == true) skuIds.add(sku.id)
                    else bagIds.add(sku.id)
                    atLeastOneSkuExist = true
                }
            }
            // skuCount is the number of kept rows, e.g. an order with 3 SKUs of which 2 are in
            // return_list gets skuCount 2.
            if (atLeastOneSkuExist) {
                val subheader = RTSSubheader(
                    text = "Order Id :" + order.sfx_order_id,
                    subtext = order.coid?.let { "COID :$it" },
                    isShowSku = true,
                    skuCount = skuTemp.size,
                    rtsRow = order
                )
                displayItems.add(subheader)
                displayItems.addAll(skuTemp)
                rtsOrderId = order.rts_order_id
                orderIds.add(order.sfx_order_id)
                // coids can end up shorter than orderIds, so positions in the two lists need not
                // match.
                if (order.coid != null)
                    coids.add(order.coid)
            }
        }
    }

    /**
     * A null order leaves the previous order rows, id lists and singleRtsOrderId untouched.
     */
    fun processRtsReturnOrder(rtsReturnOrder: RtsReturnOrder) {
        val order = rtsReturnOrder.order
        order?.let {
            orderIds.clear()
            coids.clear()
            bagIds.clear()
            skuIds.clear()
            displayItems.clear()

            for (item in it.orders) {
                // Comparing sizes keeps an order that added nothing from getting a divider, e.g.
                // order A with 2 rows and order B with none give A's header, 2 rows and one
                // divider.
                val sizeBefore = displayItems.size
                addOrder(item, rtsReturnOrder)
                // item that closes each order's group in the list
                if (displayItems.size > sizeBefore)
                    displayItems.add(com.microsoft.clarity.Uk.ReturnDivider())
            }
            itemsLiveData.value = displayItems
            // Example: two orders with returnable items give orderIds size 2, so singleRtsOrderId
            // is 0; a single such order with is_return_all false keeps its rts_order_id.
            if (orderIds.size == 1 && !it.is_return_all) {
                singleRtsOrderId = rtsOrderId
            } else {
                singleRtsOrderId = 0
            }
        }

        // When both order and inventory are present, showInventory clears displayItems, orderIds
        // and coids, so inventory rows replace the order rows while bagIds, skuIds and
        // singleRtsOrderId keep the values from the orders.
        val inventory = rtsReturnOrder.inventory
        inventory?.let {
            showInventory(inventory, rtsReturnOrder)
        }
    }

    fun requestOtpForSeller(porOtpSellerRequest: PorOtpSellerRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.o(true)
            val response = enqueueRoutine {
                h.a.s().requestPorOtpToSeller(porOtpSellerRequest)
            }

            // Any Error result posts the same fixed text; on Success the server's message is
            // posted, which is null when the body is null.
            when (response) {
                is Result.Error -> {
                    messageLiveData.postValue("Failed to send OTP to seller")
                    loadingState.o(false)
                }
                is Result.Success -> {
                    val responseBean = response.data.body()
                    messageLiveData.postValue(responseBean?.message)
                    loadingState.o(false)
                }
            }
        }
    }

    /**
     * Bags come from the baglist argument here, whereas the signature and no-verification paths
     * send bagIds.
     */
    fun returnItemsViaOtp(
        otp: Int, cash: Double?,
        skuIdList: List<Int>?,
        baglist: List<Int>?,
        loc: Location,
        sellerId: Int,
        return_type: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.o(true)
            // The OTP is sent and the URL slot is null; the other two paths send the upload URL or
            // null and no OTP.
            val returnItemsRequest =
                ReturnItemsRequest(null,otp, loc.latitude, loc.longitude, skuIdList, baglist, cash, return_type)
            val r = com.miberel.network.api.sync.enqueueRoutine {
                h.a.s().returnItems(returnItemsRequest, sellerId)
            }

            when (r) {
                is Result.Error -> {
                    loadingState.o(false)
                    // Every Error result is reported as a wrong OTP, whatever its cause.
                    messageLiveData.postValue("Failure: Wrong OTP entered")
                }
                is Result.Success -> {
                    val responseBean = r.data.body()
                    messageLiveData.postValue(responseBean?.message)
                    // The match is case-insensitive but exact: "Success" or "SUCCESS" sets
                    // successLiveData to true, while "Success!" or a null body only posts the
                    // message.
                    if (r.data.body()?.message?.lowercase(Locale.getDefault()) == "success")
                        successLiveData.postValue(true)
                    loadingState.o(false)
                }
            }
        }
    }

    /**
     * Bags are taken from bagIds, not from a parameter. An error here posts a retry message.
     */
    private fun returnItemsViaSignature(
        url: String?, cash: Double?,
        skuIdList: List<Int>?,
        loc: Location,
        sellerId: Int,
        return_type: String
    ){
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.o(true)
            val returnItemsRequest =
                ReturnItemsRequest(url,null, loc.latitude, loc.longitude, skuIdList, bagIds, cash, return_type)
            val r = enqueueRoutine {
                h.a.s().returnItems(returnItemsRequest, sellerId)
            }

            when (r) {
                is Result.Error -> {
                    messageLiveData.postValue("Failure: Please try again")
                    loadingState.o(false)
                }
                is Result.Success -> {
                    val responseBean = r.data.body()
                    messageLiveData.postValue(responseBean?.message)
                    if (r.data.body()?.message?.lowercase(Locale.getDefault()) == "success")
                        successLiveData.postValue(true)
                    loadingState.o(false)
                }
            }
        }
    }

    /**
     * Sends the return with neither an OTP nor a signature URL; amount is non-null here, unlike
     * cash in the other two paths.
     */
    fun returnItemsViaNone(
        skuIdList: List<Int>?,
        amount: Double,
        loc: Location,
        sellerId: Int,
        return_type: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.o(true)
            val returnItemsRequest =
                ReturnItemsRequest(null,null, loc.latitude, loc.longitude, skuIdList, bagIds, amount, return_type)
            val r = enqueueRoutine {
                h.a.s().returnItems(returnItemsRequest, sellerId)
            }

            when (r) {
                is Result.Error -> {
                    messageLiveData.postValue("Failure: Please try again")
                    loadingState.o(false)
                }
                is Result.Success -> {
                    val responseBean = r.data.body()
                    messageLiveData.postValue(responseBean?.message)
                    if (r.data.body()?.message?.lowercase(Locale.getDefault()) == "success")
                        successLiveData.postValue(true)
                    loadingState.o(false)
                }
            }
        }
    }

    /**
     * No loading state is shown and nothing is posted on success; completion is only visible
     * later, when uploadItemsImageToS3 finds signatureDataResponse initialized.
     */
    fun getSignatureMetaData(sellerId: Int, type: String, rtsOrderId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            val signatureDataRequest = SignatureDataRequest(
                type,
                sellerId,
                rtsOrderId
            )

            val r = enqueueRoutine {
                h.a.s().getSignatureImageMetaData(signatureDataRequest)
            }

            when (r) {
                is Result.Error -> {
                    messageLiveData.postValue("Failed to get signature data")
                }
                is Result.Success -> {
                    signatureDataResponse = r.data
                }
            }
        }
    }

    fun uploadItemsImageToS3(
        bitmap: Bitmap,
        skuIdList: List<Int>?,
        cash: Double?,
        loc: Location,
        sellerId: Int,
        return_type: String
    ) {
        // If getSignatureMetaData has not succeeded yet, nothing runs and no message is posted.
        if (this::signatureDataResponse.isInitialized) {
            viewModelScope.launch(Dispatchers.IO) {
                loadingState.o(true)
                // The file name is fixed inside the cache directory, so each upload overwrites the
                // previous image.
                val file = File(
                    RiderApplication.requireInstance().cacheDir,
                    "x-document"
                )
                // createNewFile returns false when the file already exists; FileOutputStream then
                // truncates it anyway, so both cases end with only the new bytes.
                file.createNewFile()
                val bos = ByteArrayOutputStream()
                // Compresses to JPEG at quality 90 in memory before writing it to the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
                val bitmapdata = bos.toByteArray()
                val fos = FileOutputStream(file)
                fos.write(bitmapdata)
                fos.flush()
                fos.close()

                val fileReqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)

                val metaData = signatureDataResponse.s3_object
                // form fields of the presigned S3 upload
                val fields = metaData.fields
                builder.addFormDataPart("key", fields.key)
                builder.addFormDataPart("acl", fields.acl)
                builder.addFormDataPart("x-amz-algorithm", fields.x_amz_algorithm)
                builder.addFormDataPart("x-amz-signature", fields.x_amz_signature)
                builder.addFormDataPart("x-amz-date", fields.x_amz_date)
                builder.addFormDataPart("x-amz-credential", fields.x_amz_credential)

                // The security token field is only sent when the metadata includes one.
                fields.x_amz_security_token?.let { builder.addFormDataPart("x-amz-security-token", it) }
                builder.addFormDataPart("policy", fields.policy)
                // In an S3 form POST, fields after the file part are ignored, so the file is added
                // after all signature and policy fields.
                builder.addFormDataPart("file", file.name, fileReqBody)

                // The same URL is then passed on as the return's proof URL;
                // returnItemsViaSignature launches its own coroutine, so this coroutine does not
                // wait for that request.
                f.a.u().uploadImageAsyncToS3(metaData.url, builder.build().parts)
                returnItemsViaSignature(metaData.url, cash,
                    skuIdList,
                    loc,
                    sellerId,
                    return_type)
                loadingState.o(false)
            }
        }
    }


}
