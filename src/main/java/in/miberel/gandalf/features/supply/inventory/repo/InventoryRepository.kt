/*
 * Runs the inventory list and AWB scan requests and hands each stage's state object to liveData.o,
 * so one event stream, read through getLiveData, carries every outcome. Both suspend entry points
 * post a first state, await enqueueRoutine, then branch on Result.Error or Result.Success to a
 * post helper. A scan creates one f instance and passes it to whichever helper runs, which
 * dismisses what its b() returns before posting the result.
 */
package `in`.miberel.gandalf.features.supply.inventory.repo

import androidx.lifecycle.LiveData
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.gm.a
import `in`.miberel.gandalf.features.supply.inventory.ui.states.InventoryListingRetrieved
import com.microsoft.clarity.gm.d
import com.microsoft.clarity.gm.e
import com.microsoft.clarity.gm.f
import `in`.miberel.gandalf.features.supply.inventory.ui.states.ValidatingScannedFailed
import com.microsoft.clarity.gm.n
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.supply.inventory.api.listing.InventoryAPIModel
import `in`.miberel.gandalf.features.supply.inventory.api.listing.InventoryDataModel
import `in`.miberel.gandalf.features.supply.inventory.api.scan.ScanAWBResponse
import `in`.miberel.gandalf.features.supply.inventory.enums.InventoryPaymentStatus

class InventoryRepository {

    /**
     * Typed Any so the state classes of both flows can share this one stream; getLiveData exposes
     * it read-only as LiveData<*>.
     */
    private val liveData = SingleLiveEvent<Any>()
    fun getLiveData(): LiveData<*> = liveData

    suspend fun requestUpdatedInventoryList() {
        liveData.o(a())
        // Suspends until the request finishes, then routes Result.Error to postError and
        // Result.Success to postInventoryList.
        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.f.a.v().getInventoryDataAsync()
        }
        when (result) {
            is Result.Error -> { postError(result) }
            is Result.Success -> { postInventoryList(result) }
        }
    }

    fun postError(result: Result.Error<*>) {
        liveData.o(
            d(result.errorMessage)
        )
    }

    suspend fun scanInventoryWithAWB(awbNumber: String) {
        val progress = f()

        liveData.o(progress)

        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.f.a.v().scanInventory(awbNumber)
        }
        when (result) {
            is Result.Error -> { postScanFailure(result.errorMessage, progress, awbNumber) }
            is Result.Success -> { postScanSuccess(result.data as ScanAWBResponse, progress) }
        }
    }

    fun postInventoryList(result: Result.Success<*>) {
        val inventoryDataModels = mutableListOf<InventoryDataModel>()
        // Requires the success payload to be RiderInventoryData; the cast throws otherwise.
        val data = result.data as CommonNetworkClasses.RiderInventoryData
        // A null items list and an empty one both post e(); only a non-empty list posts
        // InventoryListingRetrieved, so three API items give a list of three InventoryDataModel
        // entries.
        if (data.items == null) {
            liveData.o(e())
        }
        else {
            val items = data.items
            items?.let { list ->
                list.forEach { item ->
                    inventoryDataModels.add(toInventoryDataModel(item))
                }
                if (list.isNotEmpty()) liveData.o(InventoryListingRetrieved(inventoryDataModels))
                else liveData.o(e())
            }
        }
    }

    fun postScanFailure(errorMesg: String?, progress: f, awb: String) {
       val progressMessage = progress.b()
        val scanFailureMessage = errorMesg
        // If b() returns null nothing is dismissed, and the failure is still posted together with
        // the scanned AWB.
        progressMessage?.dismiss()
        liveData.o(
            ValidatingScannedFailed(scanFailureMessage, awb)
        )
    }

    fun postScanSuccess(result: ScanAWBResponse, progress: f) {
        val progressMessage = progress.b()
        progressMessage?.dismiss()
        liveData.o(
            n(result)
        )
    }

    /**
     * Copies each field across unchanged except paymentStatus, which goes through fromIdentifier,
     * so null or unrecognised strings become COMPLETED.
     */
    fun toInventoryDataModel(r: InventoryAPIModel): InventoryDataModel {
        return with(r) {
            InventoryDataModel(
                inventoryImageURL = inventoryImageURL,
                title = title,
                cost = cost,
                referenceNumber = referenceNumber,
                content = content,
                description = description,
                paymentStatus = InventoryPaymentStatus.fromIdentifier(paymentStatus),
                dateOfTransaction = dateOfTransaction,
                refreshInMilliseconds = refreshInMilliseconds,
                awbNumber = awbNumber
            )
        }
    }
}
