/*
 * Shows a list of deposit locations in a RecyclerView, each row with a name, a distance and an
 * optional Glide image. The host supplies rows through submitItems and callbacks through
 * setListener. At tap time the view holder reads the current items list and routes the tap to
 * navigation, center or hub callbacks. The Filter passes every item through and swaps its result
 * back into items.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.microsoft.clarity.Fm.Z2
import com.microsoft.clarity.ao.VisibilityUtils

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData

class DepositCenterAdapter(
    val context: Context,
    private var isHubAware: Boolean
) : RecyclerView.Adapter<DepositCenterAdapter.DepositViewHolder>(), Filterable {
    
    /**
     * Replaced as a whole by submitItems and publishResults; holders index into it by position, so
     * each replacement is followed by a notify call.
     */
    private var items: List<DepositCenterData.DepositLocation> = emptyList()
    /**
     * setListener must be called before the first tap, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: DepositClickListener
    
    interface DepositClickListener {
        fun onNavigateTo(latitude: Double, longitude: Double)
        fun onCenterSelected(location: DepositCenterData.DepositLocation)
        fun onHubSelected(location: DepositCenterData.DepositLocation)
    }
    
    fun setListener(listener: DepositClickListener) {
        this.listener = listener
    }
    
    fun submitItems(items: List<DepositCenterData.DepositLocation>) {
        this.items = items
        notifyDataSetChanged()
    }
    
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filteredList = ArrayList<DepositCenterData.DepositLocation>()
                for (item in items) {
                    // Every item is kept; the constraint is not applied
                    filteredList.add(item)
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }
            
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList; items
                // becomes a new list of the same elements.
                items = results.values as ArrayList<DepositCenterData.DepositLocation>
                notifyDataSetChanged()
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        val binding = Z2.c(LayoutInflater.from(parent.context), parent, false)
        return DepositViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        holder.bind(position)
    }
    
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }
    
    inner class DepositViewHolder(val binding: Z2) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            binding.e.setOnClickListener(this::onLocationClicked)
            binding.b_3.setOnClickListener(this::onDetailsClicked)
        }
        
        private fun onLocationClicked(view: View) {
            // bindingAdapterPosition is -1 (NO_POSITION) while a row is being removed or rebound;
            // getOrNull turns that or a stale index into null, and the tap is ignored.
            val item = items.getOrNull(bindingAdapterPosition) ?: return
            listener.onNavigateTo(item.latitude, item.longitude)
        }
        
        private fun onDetailsClicked(view: View) {
            val item = items.getOrNull(bindingAdapterPosition) ?: return
            // The item's own isHub flag picks the callback: false goes to onCenterSelected, true
            // to onHubSelected.
            if (!item.isHub) {
                listener.onCenterSelected(item)
            } else {
                listener.onHubSelected(item)
            }
        }
        
        fun bind(index: Int) {
            binding.h_3.text = items[index].name
            binding.g_3.text = items[index].distanceFromCentre
            VisibilityUtils.d(binding.d)
            VisibilityUtils.d(binding.d)
            // Clearing first cancels any load started for the item this recycled holder showed
            // before, so an old image cannot appear on the new row.
            Glide.with(context).clear(binding.c)
            // A null url leaves the image cleared, a blank url calls VisibilityUtils.a instead of
            // loading, and any other url is loaded by Glide.
            if (items[index].url != null) {
                if (items[index].url.isNullOrBlank()) {
                    VisibilityUtils.a(binding.d, true)
                } else {
                    Glide.with(context).load(items[index].url).into(binding.c)
                }
            }
        }
    }
}
