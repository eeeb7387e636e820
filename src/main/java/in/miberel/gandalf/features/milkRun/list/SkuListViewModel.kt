/*
 * Publishes one list of product details to productDetailsLiveData from one of three sources: a
 * forward order read by id, a JSON string, or a reverse order read by AWB. Each loader leaves the
 * LiveData unchanged when its source is missing or empty.
 */
package `in`.miberel.gandalf.features.milkRun.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomQuantityDetails
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.launch

class SkuListViewModel: ViewModel() {

    /**
     * Only ever set to a non-empty list, and each loader replaces the whole list rather than
     * adding to it.
     */
    val productDetailsLiveData = MutableLiveData<ArrayList<EcomProductDetailData>>()
    val errorLiveData = MutableLiveData<Any>()

    fun loadForwardOrderProducts(orderId: Long) {
        val order = RoomDb.getInstance().getPlaceAddressDao().getOrderById(orderId)
        order?.let {
            if (!it.productsDetails.isNullOrEmpty()) {
                productDetailsLiveData.value = it.productsDetails as ArrayList<EcomProductDetailData>
            }
        }
    }

    fun getRevProductDetails(productDetails: String) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // EcomProductDetailData items instead of untyped maps.
        val listType = object : TypeToken<ArrayList<EcomProductDetailData>>() {}.type
        val skuList: ArrayList<EcomProductDetailData> = GsonInstrumentation.fromJson(Gson(), productDetails, listType)
        if (skuList.isNotEmpty()) {
            productDetailsLiveData.value = skuList
        }
    }

    fun getRevProductDetailsFromDb(awbNumber: String) {
        // viewModelScope runs on the main dispatcher, so the LiveData value assignment below
        // happens on the main thread, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val order = RoomDb.getInstance().getReportingDao().getRevOrderByAwb(awbNumber)
            order?.let {
                it.ecomSkuDetailData?.let { skuList ->
                    if (skuList.isNotEmpty()) {
                        val productList = arrayListOf<EcomProductDetailData>()

                        skuList.forEach {  sku ->
                            val skuQuantityDetails = EcomQuantityDetails("", 0.0)
                            // Each SKU gets a new holder that starts with an empty unit and 0.0.
                            // If quantityDetails exists, its unit and value are copied. Otherwise
                            // the plain quantity is used with an empty unit, so a quantity of 3
                            // becomes 3.0.
                            sku.quantityDetails?.let {
                                skuQuantityDetails.unit = it.unit
                                skuQuantityDetails.value = it.value
                            } ?: run {
                                skuQuantityDetails.value = sku.quantity.toDouble()
                            }
                            productList.add(EcomProductDetailData(sku.productName, skuQuantityDetails))
                        }
                        productDetailsLiveData.value = productList
                    }
                }
            }
        }
    }
}
