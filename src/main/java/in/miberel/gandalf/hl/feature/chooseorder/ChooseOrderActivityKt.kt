/*
 * Builds the order-choosing screen in Compose from a ChooseOrderViewModel. Each piece of UI reads
 * one of the model's flows through collectAsState, so a new emission recomposes only the code that
 * reads it. ChooseOrdersScreen picks a bottom bar from bottomSheetState, places MainContent inside
 * the Scaffold, and answers the order result flows with a toast plus either finishing the activity
 * or clearing the error. MainContent picks loading, list or not-eligible content, then adds an
 * optional overlay and up to two modal sheets. Sheet callbacks go back to the model through
 * onCtaClicked and onSheetDismissed.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import com.microsoft.clarity.Dm.NotEligibleMessage
import com.microsoft.clarity.Dm.ExtendPlanSheet
import com.microsoft.clarity.Dm.FreeOrdersUsedBottomBar
import com.microsoft.clarity.Dm.SubscribeSheet
import com.microsoft.clarity.Dm.CurrentPlanHeader
import com.microsoft.clarity.Dm.c
import com.microsoft.clarity.Dm.NoSubscriptionBottomBar
import androidx.compose.ui.graphics.Color
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderScreenState
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderSubscriptionState
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderViewModel
import `in`.miberel.gandalf.hl.feature.chooseorder.ui.DeliveryItemList as deliveryItemList
import `in`.miberel.gandalf.utils.extensions.showToast
import kotlinx.coroutines.launch

/**
 * The model defaults to the instance held by the current view model store owner, so recompositions
 * and both composables here share one model.
 */
@Composable
fun ChooseOrdersScreen(
    activity: Activity,
    model: ChooseOrderViewModel = hiltViewModel()
) {
    // A delegated state can't be smart-cast, so the bottom bar copies it into current before
    // matching subtypes; any other state leaves the bottom bar empty.
    val state by model.bottomSheetState.collectAsState()
    Scaffold(
        topBar = {
            c.b(activity)
        },
        bottomBar = {
            when (val current = state) {
                is ChooseOrderScreenState.ChooseOrderUnsubscribedScreenState -> {
                    // isChecked is collected inside the unsubscribed branch, so it is observed
                    // only while that bar is on screen.
                    val isChecked by model.isChecked.collectAsState()
                    NoSubscriptionBottomBar.b(
                        subscriptionData = current,
                        onViewDetailsClick = {
                            analytics.Analytics.logEvent("CHOOSE_ORDER_VIEW_DETAILS")
                            model.onViewDetailsClicked()
                        },
                        isChecked = isChecked
                    )
                }

                is ChooseOrderScreenState.ChooseOrderZeroOrdersScreenState -> {
                    // The plan chosen in this bar reaches onCtaClicked, the same path the sheets
                    // below use.
                    FreeOrdersUsedBottomBar.c(
                        bottomSheetState = current,
                        model = model,
                        onSubscribeClick = { model.onCtaClicked(it) }
                    )
                }

                else -> {}
            }
        },
        containerColor = com.microsoft.clarity.zm.ChooseOrderColors.i()
    ) { innerPadding ->
        MainContent(model,
            Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .fillMaxHeight(),
        )
        val orderLoadedSuccessfully by model.orderLoadedSuccessfully.collectAsState()
        val orderFailedError by model.orderFailedError.collectAsState()
        // The flag is remembered, so it survives recomposition and keeps the success branch from
        // repeating while this composable stays in composition.
        var orderSuccessHandled by remember { mutableStateOf(false) }
        // This check runs on every recomposition, but the toast and finish happen only once. Once
        // the order loads, the activity finishes, so no later state change of this screen is shown.
        if (orderLoadedSuccessfully && !orderSuccessHandled) {
            orderSuccessHandled = true
            showToast("Order/Trip has been allotted successfully.")
            activity.finish()
        }
        // The toast depends on clearOrderError bringing the flow back to null; otherwise every
        // recomposition would show it again. The !! is needed because a delegated property can't
        // be smart-cast after the null check.
        if (orderFailedError != null) {
            showToast(orderFailedError!!)
            model.resetLoading()
            model.clearOrderError()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainContent(
    chooseOrderViewModel: ChooseOrderViewModel,
    modifier: Modifier = Modifier
) {
    val eligibleState by chooseOrderViewModel.eligibleState.collectAsState()
    // Order of checks sets priority: with isLoading and isEligible both true, only the loading
    // indicator is shown.
    if (eligibleState.isLoading) {
        // The indicator gets a fresh Modifier rather than the passed one, so the Scaffold's inner
        // padding is not applied to it.
        com.microsoft.clarity.Am.ComposeLoadingIndicator.b(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
    } else if (eligibleState.isEligible) {
        deliveryItemList(chooseOrderViewModel, modifier)
    } else {
        // subscriptionState is collected only when the user is neither loading nor eligible.
        val subscriptionState by chooseOrderViewModel.subscriptionState.collectAsState()

        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // Copied into a local so the is-check below can smart-cast it.
            val state = subscriptionState
            if (state is ChooseOrderSubscriptionState.HasSubscriptionState) {
                CurrentPlanHeader.c(
                    topPlanDetails = state,
                    onTopSheetClicked = { chooseOrderViewModel.onTopSheetClicked() }
                )
            }
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 150.dp)
            ) {
                // Requires message to be non-null whenever the state is neither loading nor
                // eligible; a null here throws.
                NotEligibleMessage.b(
                    text = eligibleState.message!!
                )
            }
        }
    }

    // The overlay is emitted after the main content, so it is drawn over it.
    val showOverlay by chooseOrderViewModel.showOverlay.collectAsState()
    if (showOverlay) {
        // semi transparent background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.n(Color.b.a(), 0.5f))
                .clickable(enabled = false) { }
        ) {
            // The overlay can show without a spinner; the indicator appears only while
            // isProcessing is true.
            val isProcessing by chooseOrderViewModel.isProcessing.collectAsState()
            if (isProcessing) {
                com.microsoft.clarity.Am.ComposeLoadingIndicator.b(
                    Modifier.align(Alignment.Center)
                )
            }
        }
    }

    // skipPartiallyExpanded makes the sheet open fully; the remembered state and scope let hide()
    // be launched from the click callback.
    val subscribedSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val subscribePlanDetails by chooseOrderViewModel.subscribePlanDetails.collectAsState()

    // The sheet exists only while subscribePlanDetails is non-null, and a swipe or outside tap
    // reports through onSheetDismissed.
    subscribePlanDetails?.let { details ->
        ModalBottomSheet(
            onDismissRequest = {
                chooseOrderViewModel.onSheetDismissed()
            },
            sheetState = subscribedSheetState,
            containerColor = com.microsoft.clarity.zm.ChooseOrderColors.c()
        ) {
            // dayOrderCount is passed as the order count and weekOrderCount as the trip count.
            val orderStats by chooseOrderViewModel.orderStats.collectAsState()
            SubscribeSheet.l(
                this,
                details = details,
                availableOrderCount = orderStats.dayOrderCount,
                availableTripCount = orderStats.weekOrderCount,
                onSubscribeClick = { plan ->
                    analytics.Analytics.logEvent("CHOOSE_ORDER_SUBSCRIBE_CLICKED")
                    // Hide the sheet first; clear it once it is no longer visible
                    coroutineScope.launch { subscribedSheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide is cancelled; the visibility
                        // check makes the details clear only when the sheet really went away.
                        if (!subscribedSheetState.isVisible) {
                            chooseOrderViewModel.onSheetDismissed()
                        }
                    }
                    chooseOrderViewModel.onCtaClicked(plan)
                }
            )
        }
    }

    // The extend sheet has its own state and scope, so hiding it does not touch the subscribe
    // sheet.
    val extendSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val extendCoroutineScope = rememberCoroutineScope()
    val extendPlanDetails by chooseOrderViewModel.extendPlanDetails.collectAsState()

    extendPlanDetails?.let { details ->
        ModalBottomSheet(
            onDismissRequest = {
                chooseOrderViewModel.onSheetDismissed()
            },
            sheetState = extendSheetState,
            containerColor = com.microsoft.clarity.zm.ChooseOrderColors.c()
        ) {
            ExtendPlanSheet.e(this, details) { plan ->
                analytics.Analytics.logEvent("CHOOSE_ORDER_EXTEND_CLICKED")
                // Same hide-then-clear order as the subscribe sheet, keyed on extendSheetState.
                extendCoroutineScope.launch { extendSheetState.hide() }.invokeOnCompletion {
                    if (!extendSheetState.isVisible) {
                        chooseOrderViewModel.onSheetDismissed()
                    }
                }
                // launch does not suspend here, so onCtaClicked runs before the hide animation
                // finishes.
                chooseOrderViewModel.onCtaClicked(plan)
            }
        }
    }
}
