package `in`.miberel.gandalf.features.supply.inventory.ui.model

import androidx.annotation.Keep
import com.microsoft.clarity.fh.j

@Keep
data class ValidatingScannedSucceededArguments(
    val miberelPaymentController: j,
    val viewModel: InventoryFragmentViewModel
)
