/*
 * Keeps its own copy of the product list, which updateSkuList replaces whole, and builds each row
 * in code as a vertical pair of text views.
 */
package `in`.miberel.gandalf.features.ecom.common.sku_list

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData

/** The SKU list screen's rows: each product's name with its quantity and unit. */
class SkuListAdapter : RecyclerView.Adapter<SkuListAdapter.Holder>() {

    class Holder(view: LinearLayout, val name: TextView, val quantity: TextView) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<EcomProductDetailData>()

    fun updateSkuList(list: List<EcomProductDetailData>) {
        /**
         * The list's entries are copied into this adapter's own list, so later changes to the
         * caller's list don't show until the next call.
         */
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context)
        val quantity = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is 12 dp in pixels: at density 2.0 the padding is 24 px on each side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(name)
            addView(quantity)
        }
        return Holder(row, name, quantity)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.productName.orEmpty()
        // Missing quantity details give an empty line. Otherwise value and unit are joined by a
        // space, so 2 and "kg" give "2 kg".
        holder.quantity.text = item.quantityDetails?.let { "${it.value} ${it.unit}".trim() }.orEmpty()
    }
}
