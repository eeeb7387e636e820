/*
 * ViewModel that fetches an order's SKU details from the server and publishes them through
 * LiveData, along with locally stored partial-delivery SKUs and adjusted totals.
 * fetchAndUpdateSkuDetails stores the SKUs as JSON on the order and hands them to
 * buildSkuListWithHeaders, which posts the grouped rows to skuListLiveData. loadingLiveData is set
 * true before the request and false after either outcome. The two read methods return a fresh
 * LiveData on each call and fill it from a background coroutine.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import `in`.miberel.gandalf.database.DatabaseProvider
import com.microsoft.clarity.network.NetworkProvider
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowHeaderItem
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowItem
import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PartialDeliveryViewModel : ViewModel() {

    val orderDetailsLiveData = MutableLiveData<OrderDisplayData?>()
    val skuListLiveData = MutableLiveData<ArrayList<RowItem>?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    private val databaseHelper: SqliteHelper by lazy(DatabaseProvider::getSqliteHelper)

    /**
     * The posted value is the stored SKU count: an empty list posts 0, which is also its size.
     */
    fun checkModdedSkuCount(orderId: String): MutableLiveData<Int> {
        val flag = MutableLiveData<Int>()
        viewModelScope.launch(Dispatchers.Default) {
            val moddedSkuList = databaseHelper.readPartialDeliverySkus(orderId)
            flag.postValue(if (moddedSkuList.isEmpty()) 0 else moddedSkuList.size)
        }
        return flag
    }

    fun readModdedSkuList(orderId: String): MutableLiveData<ArrayList<PartialDeliverySku>> {
        val list = MutableLiveData<ArrayList<PartialDeliverySku>>()
        viewModelScope.launch(Dispatchers.Default) {
            val data = databaseHelper.readPartialDeliverySkus(orderId)
            list.postValue(data)
        }
        return list
    }

    fun fetchAndUpdateSkuDetails(orderDisplayData: OrderDisplayData) {
        viewModelScope.launch(Dispatchers.Default) {
            loadingLiveData.postValue(true)
            // The request and the database write both run on the Default dispatcher inside
            // viewModelScope.
            when (val result = enqueueRoutine { NetworkProvider.getServerApi().getSkuDetails(orderDisplayData.orderId) }) {
                is Result.Success -> {
                    val data = result.data.hlOrderSkuDetailsArrayList

                    val skusStr = GsonInstrumentation.toJson(Gson(), data)
                    // This changes the caller's object; it is written to the database only when
                    // isOrder is true.
                    orderDisplayData.skuDetailsStr = skusStr
                    if (orderDisplayData.isOrder) {
                        databaseHelper.updateOrder(orderDisplayData)
                    }

                    orderDetailsLiveData.postValue(orderDisplayData)
                    // If the server returns no list, the order is still posted but skuListLiveData
                    // is not updated.
                    if (data != null) {
                        buildSkuListWithHeaders(data)
                    }
                }

                is Result.Error -> {
                    // Posting null lets observers tell a failed request apart from a loaded order.
                    orderDetailsLiveData.postValue(null)
                }
            }
            loadingLiveData.postValue(false)
        }
    }

    // Inserts a category header before each run of SKUs and numbers the SKUs within it.
    fun buildSkuListWithHeaders(newList: List<HlOrderSkuDetails?>) {
        val dataList = arrayListOf<RowItem>()
        // Starting at "0" means the first SKU normally gets a header, because its category
        // differs.
        var lastCategory: String? = "0"
        var sequence = 1
        for (details in newList) {
            details?.run {
                // Categories are compared ignoring case, so "a" after "A" stays in the same run.
                // For categories A, A, B the rows are: header A, A#1, A#2, header B, B#1.
                if (!lastCategory.equals(other = category, ignoreCase = true)) {
                    sequence = 1
                    dataList.add(RowHeaderItem(category!!))
                }
                lastCategory = details.category
                // The number is written onto the SKU object itself, and the object is then added
                // as a row.
                sequenceNumber = sequence
                dataList.add(this)
                sequence++
            }
        }
        skuListLiveData.postValue(dataList)
    }

    /**
     * Only SKUs whose skuIsFood is "Y" (any case) are subtracted. For example, 100 minus food
     * items of 30 and 80 gives -10, which is clamped to 0.
     */
    fun deductFoodTotal(moddedSkuList: ArrayList<PartialDeliverySku>, newGrandTotal: Double): Double {
        var total = newGrandTotal
        for (sku in moddedSkuList) {
            if (sku.skuIsFood.equals(other = "Y", ignoreCase = true))
                total -= sku.totalPrice
        }
        return total.clampNonNegative()
    }

    /**
     * Every SKU is subtracted and the result is not clamped, so it can be negative.
     */
    fun deductAllTotal(moddedSkuList: ArrayList<PartialDeliverySku>, newGrandTotal: Double): Double {
        var total = newGrandTotal
        for (sku in moddedSkuList) {
            total -= sku.totalPrice
        }
        return total
    }

    fun Double.clampNonNegative() = if (this >= 0.0) this else 0.0

    /**
     * Returns true only when the two amounts differ and the receiver is not negative.
     */
    fun Double.isAmountChanged(other: Double) = this != other && this >= 0.0

    // The two checks above, as the screen calls them.
    @JvmName("isAmountChangedOf")
    fun isAmountChanged(amount: Double, other: Double) = amount.isAmountChanged(other)

    /**
     * Without a JvmName, this member and the extension above would compile to the same JVM
     * signature.
     */
    @JvmName("clampNonNegativeOf")
    fun clampNonNegative(amount: Double) = amount.clampNonNegative()
}
