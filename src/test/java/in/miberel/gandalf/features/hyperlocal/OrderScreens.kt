package `in`.miberel.gandalf.features.hyperlocal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** The order list's row of order [id], once the list holds it, scrolled into view. */
fun OrderListFragment.row(id: String): View {
    val rows = requireView().findViewById<RecyclerView>(R.id.fm_s)
    fun position() = hyperlocalAdapter.threaded_data.indexOfFirst { (it as? OrderDisplayData)?.orderId == id }
    await("order $id listed") { position() >= 0 }
    val position = position()
    rows.scrollToPosition(position)
    await("the row of $id") { rows.findViewHolderForAdapterPosition(position) != null }
    return rows.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Order [id] as the backend stand-in holds it now, in the rider's order sync (stubs/backend-data.json). */
fun backendOrder(id: Int): JsonObject = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
    .getAsJsonObject("rider-api.delivery.example/app/v7/rider/1001/order").getAsJsonArray("data")
    .map { it.asJsonObject }.first { it.get("order_id").asInt == id }.getAsJsonObject("order")

/** [root] and every view under it. */
fun descendants(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { descendants(root.getChildAt(it)) } else listOf(root)
