/*
 * Loads a reverse order from the local database by AWB number and works out which step of the
 * pickup flow comes next. Results are published through two state flows. setupNextStep turns a
 * given order into a NextStep, and may mark items failed and save the order. performNextStep runs
 * the same item scan on currentOrder and emits a PerformStep that carries the data the next screen
 * needs. getOrderFromDb, or a direct assignment, must set currentOrder first; while it is null,
 * performNextStep emits nothing.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.overview

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.StringRes
import com.microsoft.clarity.an.SettingsNavigator
import com.microsoft.clarity.wg.NextStep
import com.microsoft.clarity.wg.PerformStep
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QCOverviewViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {
    /**
     * Read by performNextStep, emitPerformStep and findForwardExchangeOrder; a null value makes
     * each of them return without emitting.
     */
    var currentOrder: EcomRevOrderData? = null

    /**
     * getOrderFromDb sets its value to the same order it stores in currentOrder.
     */
    var orderLiveData = SettingsNavigator()
        private set

    private val _nextStep = MutableStateFlow<NextStep>(NextStep.Idle)
    val nextStepState: StateFlow<NextStep> = _nextStep

    /**
     * A StateFlow keeps only its latest value and skips an emission equal to it, so resetting to
     * Idle lets the same step reach collectors again.
     */
    private val _performStep = MutableStateFlow<PerformStep>(PerformStep.Idle)
    val performStepState: StateFlow<PerformStep> = _performStep

    /**
     * Example: with partial pickup disabled and item statuses [-1, 0], the scan stops at the first
     * item with a count of 1, every item gets the failure text, the order is upserted, and
     * Completed is emitted. An item with status 0 and no QC details is skipped.
     */
    fun setupNextStep(orderData: EcomRevOrderData) {
        viewModelScope.launch(Dispatchers.Main) {
            val skus = orderData.ecomSkuDetailData
            var hasQcPickupStep = false
            var pickedUpItemCount = 0
            // Stops at the first item awaiting QC, or at the first item with status -1
            // when partial pickup is disabled
            if (skus != null) {
                for (sku in skus) {
                    when (sku.qcStatus) {
                        0 -> {
                            if (sku.ecomQcDetailData.isNotEmpty()) {
                                hasQcPickupStep = true
                                _nextStep.emit(NextStep.QcPending)
                                break
                            }
                        }
                        -1 -> {
                            pickedUpItemCount++
                            if (orderData.partialPickupDisabled == true) {
                                hasQcPickupStep = false
                                break
                            }
                        }
                    }
                }
            }

            // Later branches are reached only when earlier ones fail, so KYC outranks barcode, and
            // barcode outranks exchange.
            if (!hasQcPickupStep) {
                if (orderData.partialPickupDisabled == true && pickedUpItemCount > 0) {
                    orderData.ecomSkuDetailData?.forEach {
                        it.failedText = StringRes.partial_pickup_failed_text.getStringRes()
                    }
                    // Saves the order so the failure text written above is stored.
                    roomDb.getReportingDao().upsertReverseOrders(orderData)
                    _nextStep.emit(NextStep.Completed)
                } else if (skus != null && pickedUpItemCount == skus.size) {
                    _nextStep.emit(NextStep.Completed)
                } else if (orderData.kycRequired == true) {
                    _nextStep.emit(NextStep.Kyc)
                } else if (orderData.isBarcodeRequired == true) {
                    _nextStep.emit(NextStep.Barcode)
                } else if (orderData.isExchangeOrder == true) {
                    _nextStep.emit(NextStep.ExchangeOrder)
                } else {
                    _nextStep.emit(NextStep.Standard)
                }
            }
        }
    }

    /**
     * Uses the same priority order as the last branches of setupNextStep.
     */
    private suspend fun emitPerformStep() {
        currentOrder?.let {
            if (it.kycRequired == true) {
                _performStep.emit(PerformStep.KycRequired(it))
            } else if (it.isBarcodeRequired == true) {
                _performStep.emit(PerformStep.BarcodeRequired(it))
            } else if (it.isExchangeOrder == true) {
                // No emission happens here if no forward order exists, so performStepState keeps
                // its previous value.
                findForwardExchangeOrder()
            } else {
                _performStep.emit(PerformStep.Default)
            }
        }
    }

    private suspend fun emitEmptyPerformStep() {
        _performStep.emit(PerformStep.Empty)
    }

    /**
     * Resets the flow to Idle, not Empty.
     */
    fun setPerformStepToEmpty() {
        viewModelScope.launch(Dispatchers.Main) {
            _performStep.emit(PerformStep.Idle)
        }
    }

    fun performNextStep() {
        viewModelScope.launch(Dispatchers.Main) {
            var hasQcPickupStep = false
            var pickedUpItemCount = 0
            val skus = currentOrder?.ecomSkuDetailData
            // Stops at the first item awaiting QC, or at the first item with status -1
            // when partial pickup is disabled
            if (skus != null) {
                for (sku in skus) {
                    when (sku.qcStatus) {
                        0 -> {
                            if (sku.ecomQcDetailData.isNotEmpty()) {
                                hasQcPickupStep = true
                                // The non-null assertion relies on currentOrder having been
                                // non-null when skus was read just above.
                                _performStep.emit(PerformStep.QcPickup(currentOrder!!.awbNumber, sku.id))
                                break
                            }
                        }
                        -1 -> {
                            pickedUpItemCount++
                            if (currentOrder!!.partialPickupDisabled == true) {
                                hasQcPickupStep = false
                                // The branch at the end emits Empty again for this case; the
                                // StateFlow drops that second, equal value.
                                emitEmptyPerformStep()
                                break
                            }
                        }
                    }
                }
            }

            if (!hasQcPickupStep) {
                if (currentOrder?.partialPickupDisabled == true && pickedUpItemCount > 0) {
                    emitEmptyPerformStep()
                } else if (skus != null && pickedUpItemCount == skus.size) {
                    emitEmptyPerformStep()
                } else {
                    emitPerformStep()
                }
            }
        }
    }

    /**
     * Looks up the matching forward order by the same AWB number through the place-address DAO.
     */
    private suspend fun findForwardExchangeOrder() {
        val forwardOrder =
            currentOrder?.let { roomDb.getPlaceAddressDao().getForwardOrderByAwb(it.awbNumber) }
        if (forwardOrder != null) {
            _performStep.emit(PerformStep.ForwardOrderFound(forwardOrder))
        }
    }

    fun getOrderFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // If no order is found, currentOrder and orderLiveData keep their earlier values.
            val revOrder = roomDb.getReportingDao().getReverseOrderByAwb(awb)
            if (revOrder != null) {
                currentOrder = revOrder
                orderLiveData.value = revOrder
            }
        }
    }
}
