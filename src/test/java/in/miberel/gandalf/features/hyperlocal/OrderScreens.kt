package `in`.miberel.gandalf.features.hyperlocal

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** The order list's row of order (or trip) [id], once the list holds it, scrolled into view. */
fun OrderListFragment.row(id: String): View {
    val rows = requireView().findViewById<RecyclerView>(R.id.fm_s)
    fun position() = hyperlocalAdapter.threaded_data.indexOfFirst {
        (it as? OrderDisplayData)?.orderId == id || (it as? TripOrderData)?.tripId?.toString() == id
    }
    await("order $id listed") { position() >= 0 }
    val position = position()
    rows.scrollToPosition(position)
    await("the row of $id") { rows.findViewHolderForAdapterPosition(position)?.itemView?.let { shows(it, id) } == true }
    return rows.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The row of the rider's order sync (stubs/backend-data.json) whose [key] is [id], as the backend stand-in holds it now. */
private fun syncRow(key: String, id: Int): JsonObject = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
    .getAsJsonObject("rider-api.delivery.example/app/v7/rider/1001/order").getAsJsonArray("data")
    .map { it.asJsonObject }.first { it.get(key).asInt == id }

/** Order [id] as the backend stand-in holds it now, in the rider's order sync. */
fun backendOrder(id: Int): JsonObject = syncRow("order_id", id).getAsJsonObject("order")

/** Trip [id] as the backend stand-in holds it now, in the rider's order sync. */
fun backendTrip(id: Int): JsonObject = syncRow("trip_id", id).getAsJsonObject("trip")

/** [root] and every view under it. */
fun descendants(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { descendants(root.getChildAt(it)) } else listOf(root)

/** Whether the screen shows [text] in one of its texts: its data has loaded (buttons are enabled before). */
fun Fragment.shows(text: String): Boolean = view?.let { shows(it, text) } == true

private fun shows(root: View, text: String) = descendants(root).any { it is TextView && it.text.contains(text) }

/** The rider's thumb, dragged to the slider's end. */
fun slide(slider: SlideToActView) {
    for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to slider.width.toFloat()))
        slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
}
