/*
 * Renders the choose-order screen body from three view-model flows: subscription state, order-list
 * state and an action-loading flag. When the list from b() is empty, it stacks an entry built by c
 * from a HasSubscriptionState, if there is one, above an empty-state message and a refresh button.
 * Otherwise a lazy column shows that same entry as its first item, followed by one row per
 * delivery. Accept clicks and dismissals go back to the view model, and while loading is true an
 * overlay covers whichever branch is shown.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.Bm.ChooseOrderListState
import com.microsoft.clarity.Dm.b
import com.microsoft.clarity.Dm.c
import com.microsoft.clarity.Dm.RefreshButtonContent
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderSubscriptionState as ChooseOrderTopSheetState
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderViewModel
import `in`.miberel.gandalf.hl.feature.chooseorder.model.DeliveryItem

@Composable
fun DeliveryItemList(
    chooseOrderViewModel: ChooseOrderViewModel,
    modifier: Modifier
) {

    // Each collectAsState read subscribes this composable, so any new emission on these three
    // flows recomposes the whole box.
    val topSheetState by chooseOrderViewModel.subscriptionStateFlow.collectAsState()
    val deliveryItemsState by chooseOrderViewModel.ordersDataFlow.collectAsState()
    val isLoading by chooseOrderViewModel.isActionLoadingFlow.collectAsState()

    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        if (deliveryItemsState.b().isEmpty()) {

            Column(
                verticalArrangement = Arrangement.Top
            ) {
                ((topSheetState as? ChooseOrderTopSheetState.HasSubscriptionState)?.let { state ->
                    val dismiss = remember(chooseOrderViewModel) {
                        { chooseOrderViewModel.dismissTopSheet() }
                    }
                    // The dismiss lambda is remembered against the view model, so c gets the same
                    // instance across recompositions unless the view model changes. For any other
                    // subscription state, nothing is drawn here.
                    c(state, dismiss)
                })
                // This alignment comes from the Column scope and reaches only the refresh button,
                // since NoOrdersAvailable gives the message its own modifier.
                NoOrdersAvailable(chooseOrderViewModel, deliveryItemsState, Modifier.align(Alignment.CenterHorizontally))
            }

        } else {
            // The scroll position lives only while this branch stays composed, so going to the
            // empty branch and back starts at the top.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                this.populateList(chooseOrderViewModel, topSheetState, deliveryItemsState)
            }
        }

        // This overlay is declared after the content so it draws on top, and matchParentSize sizes
        // it to the Box without changing the Box's own measurement.
        if (isLoading) {
            // Dimmed overlay that swallows touches while an action is in progress
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(enabled = false) { }
            ) {
                com.microsoft.clarity.Am.b(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * This only registers items inside the LazyColumn content lambda, and they are composed lazily as
 * they scroll into view.
 */
private fun LazyListScope.populateList(
    chooseOrderViewModel: ChooseOrderViewModel,
    topSheetState: ChooseOrderTopSheetState,
    deliveryItemsState: ChooseOrderListState
) = this.apply {
    item {
        (topSheetState as? ChooseOrderTopSheetState.HasSubscriptionState)?.let { state ->
            val dismiss = remember(chooseOrderViewModel) {
                { chooseOrderViewModel.dismissTopSheet() }
            }
            c(state, dismiss)
        }
    }

    val list = deliveryItemsState.b()
    itemsIndexed(list, key = null) { index, delivery ->
        val isFirst = index == 0
        // Outer padding applies only at the ends. In a three-item list, index 0 gets 8dp on top,
        // index 2 gets 16dp below and index 1 gets none, leaving the 8dp spacedBy gaps between
        // rows. A one-item list is both first and last, so it gets both.
        val isLast = index == list.size - 1
        val topPad = if (isFirst) 8.dp else 0.dp
        val bottomPad = if (isLast) 16.dp else 0.dp

        val modifier = Modifier.padding(top = topPad, bottom = bottomPad)
            .padding(horizontal = 12.dp)
        // The callback takes the delivery as an argument instead of capturing it, so it need not
        // be rebuilt when this row's delivery changes.
        val callback = remember(chooseOrderViewModel) {
            { deliveryItem: DeliveryItem ->
                chooseOrderViewModel.onAcceptClicked(deliveryItem)
            }
        }
        c(modifier, delivery, callback)
    }
}

@Composable
fun NoOrdersAvailable(
    chooseOrderViewModel: ChooseOrderViewModel,
    deliverItemState: ChooseOrderListState,
    modifier: Modifier
) {
    // The text from a() is used when it is non-null; otherwise the fixed fallback text is shown.
    b(
        deliverItemState.a() ?: "No Orders Available",
        Modifier.padding(horizontal = 16.dp).padding(top = 100.dp)
    )

    val isVisual by chooseOrderViewModel.isRefreshVisibleFlow.collectAsState()
    // On click, G is called with an event name, and then loadChooseOrders runs with isForced =
    // true.
    val onRefreshClick = remember(chooseOrderViewModel) {
        {
            com.microsoft.clarity.ri.G("CHOOSE_ORDER_REFRESH_CLICKED")
            chooseOrderViewModel.loadChooseOrders(isForced = true)
        }
    }

    // The refresh-visibility flag changes only the opacity: 1.0 when true and 0.5 when false.
    Button(
        modifier = modifier.padding(top = 48.dp)
            .alpha(if (isVisual) 1.0f else 0.5f),
        onClick = onRefreshClick,
        colors = ButtonColors(
            containerColor = com.microsoft.clarity.zm.f(),
            contentColor = com.microsoft.clarity.zm.q(),
            disabledContainerColor = com.microsoft.clarity.zm.q(),
            disabledContentColor = com.microsoft.clarity.zm.i()
        ),
        content = RefreshButtonContent.a()
    )
}
