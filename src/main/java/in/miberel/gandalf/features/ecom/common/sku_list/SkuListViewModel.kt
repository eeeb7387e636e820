package `in`.miberel.gandalf.features.ecom.common.sku_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.database.RoomDb
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomQuantityDetails
import kotlinx.coroutines.launch

class SkuListViewModel : BaseViewModel() {

    val skuList = MutableLiveData<ArrayList<EcomProductDetailData>>()

    /**
     * Loads product details from the local Room database based on an order ID and posts them to the [skuList] LiveData.
     * @param orderId The ID of the order to retrieve SKU details for.
     */
    fun loadProductsByOrderId(orderId: Long) {
        // Queries synchronously on the caller's thread, unlike loadProductsByAwb. Nothing is
        // posted when the order is absent or has no products.
        RoomDb.getInstance().placeAddressDao.getFwdOrderById(orderId)?.let {
            if (!it.productsDetails.isNullOrEmpty()) {
                skuList.postValue(it.productsDetails as ArrayList<EcomProductDetailData>?)
            }
        }
    }

    /**
     * Parses a JSON string of product details and posts the result to the [skuList] LiveData.
     * @param productDetails A JSON string representing a list of [EcomProductDetailData].
     */
    fun parseProductDetails(productDetails: String) {
        // The TypeToken keeps the generic element type, so Gson builds EcomProductDetailData items
        // instead of maps.
        val type = object : TypeToken<ArrayList<EcomProductDetailData>>() {}.type
        val skuDetails = Gson().fromJson<ArrayList<EcomProductDetailData>>(productDetails, type)
        // An empty list posts nothing, leaving any earlier value in place.
        if (skuDetails.isNotEmpty()) {
            skuList.postValue(skuDetails)
        }
    }

    /**
     * Asynchronously loads product details from the local Room database based on an AWB number.
     * Posts the results to the [skuList] LiveData.
     * @param awbNumber The AWB number to retrieve SKU details for.
     */
    fun loadProductsByAwb(awbNumber: String) {
        // Runs in viewModelScope, so the query is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            RoomDb.getInstance().reportingDao.m(awbNumber)?.let {
                it.ecomSkuDetailData?.let { skuDetails ->
                    if (skuDetails.isNotEmpty()) {
                        skuList.postValue(ArrayList(skuDetails.map { sku ->
                            sku.run {
                                // The unit starts empty. With quantity 3 and no quantityDetails,
                                // the result is unit "" and value 3.
                                val quantityDetails = EcomQuantityDetails("", 0.0)
                                // Falls back to the plain quantity when no quantity details are present
                                sku.quantityDetails?.let { details ->
                                    quantityDetails.unit = details.unit
                                    quantityDetails.value = details.value
                                } ?: run {
                                    quantityDetails.value = sku.quantity.toDouble()
                                }
                                EcomProductDetailData(sku.productName, quantityDetails)
                            }
                        }))
                    }
                }
            }
        }
    }
}
