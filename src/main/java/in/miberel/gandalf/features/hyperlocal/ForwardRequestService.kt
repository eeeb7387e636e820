package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryResponseData
import `in`.miberel.gandalf.features.hyperlocal.models.POFResponse
import `in`.miberel.gandalf.features.hyperlocal.models.SkuDetailsData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The hyperlocal order calls TripTransactionViewModel makes, each handed on to the Hobbit backend
 * (com.microsoft.clarity.Tm.h) through the package's request helpers, with the signed-in rider's
 * id where the path needs it and JSON params sent as an application/json body.
 */
object ForwardRequestService {

    private fun JSONObject.asBody(): RequestBody =
        toString().toRequestBody("application/json".toMediaTypeOrNull())

    suspend fun latestOrders(id: ArrayList<Int>, rhOrders: ArrayList<Int>): CommonNetworkClasses.LatestOrdersFromServer =
        fetchHlOrdersFromServer(id, rhOrders)

    suspend fun readOrder(orderId: String): CommonNetworkClasses.SingleOrderDataFromServer =
        fetchSingleOrderData(orderId)

    suspend fun skuDetails(id: String): SkuDetailsData = h.s().getSkuDetails(id)

    suspend fun voiceInstructionsUri(body: RequestBody): CommonNetworkClasses.VoiceInstructionsData =
        fetchVoiceInstructions(body)

    suspend fun orderAccept(params: JSONObject): CommonNetworkClasses.OnAcceptButtonData =
        h.s().submitDataOnAcceptButton(RiderPreferences.B().w0(), params.asBody())

    /** A reject is sent through the accept endpoint, its status in the params (SubmitRejectCall). */
    suspend fun orderReject(params: JSONObject): CommonNetworkClasses.OnAcceptButtonData =
        submitRejectCall(params.asBody())

    suspend fun pickOrder(orderId: String, params: JSONObject): OnCollectButtonData =
        h.s().pickOrderCall(RiderPreferences.B().w0(), orderId.toInt(), params.asBody())

    suspend fun orderDeliver(orderId: String, params: JSONObject): DeliveryResponseData =
        h.s().deliverOrderCall(orderId.toInt(), params.asBody())

    /** Not delivered goes to the deliver endpoint with the not-delivered status in the params. */
    suspend fun notDeliveredOrder(orderId: String, params: JSONObject): DeliveryResponseData =
        deliverNotDeliveredOrder(orderId, params.asBody())

    suspend fun rejectTrip(params: JSONObject): CommonNetworkClasses.ResponseBean =
        submitRejectTripData(params.asBody())

    suspend fun pofCategories(): POFResponse = fetchPofCategories()

    suspend fun postPofReasons(body: RequestBody): CommonNetworkClasses.ResponseBean = postPOFResponseData(body)
}
