/*
 * Pairs a payment controller with the inventory ViewModel as one argument object; @Keep stops
 * shrinking from removing it.
 */
package `in`.miberel.gandalf.features.supply.inventory.ui.model

import androidx.annotation.Keep
import com.microsoft.clarity.fh.PaymentController

@Keep
data class ValidatingScannedSucceededArguments(
    val miberelPaymentController: PaymentController,
    val viewModel: InventoryFragmentViewModel
)
