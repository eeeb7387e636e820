/*
 * Three extension names hand off to HLNavigationViewModel: one starts building an order's navigate
 * button for the seller or customer side, and the other two return each side's LiveData.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.lifecycle.LiveData
import `in`.miberel.gandalf.features.hyperlocal.models.NavigateButtonData

/* The pickup screen's names for HLNavigationViewModel's navigate-button state. */
fun HLNavigationViewModel.fetchNavigateButtonData(orderId: String, isSellerButton: Boolean) =
    setupNavigateButton(orderId, isSellerButton)
fun HLNavigationViewModel.getSellerNavigateData(): LiveData<NavigateButtonData> = sellerNavigateButtonData
fun HLNavigationViewModel.getCustomerNavigateData(): LiveData<NavigateButtonData> = navigateButtonData
