/*
 * Shows a list of delivery recipients in which exactly one can be marked as selected. A tap
 * notifies the registered listener with that recipient, then clears every isSelected flag, sets
 * the tapped one and redraws the list. Both the list and the listener are lateinit, so
 * updateRecipients must be called before the first layout and setOnRecipientClickListener before
 * the first tap.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Fm.d3
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData

class RecipientAdapter(private val context: Context) :
    RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {

    /**
     * Reading this before updateRecipients, as getItemCount does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayItemList: List<DeliveryRecipientsData.RecipientsData>
    private lateinit var listener: OnRecipientClickListener
    override fun getItemCount(): Int {
        return displayItemList.size
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = d3.c(inflater, parent, false)
        return RecipientViewHolder(binding)
    }

    inner class RecipientViewHolder(private val binding: d3) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder and reads the position at tap time, so it stays
         * correct after the holder is rebound to another row.
         */
        init {
            binding.b_3.setOnClickListener { onItemClick(bindingAdapterPosition) }
        }

        private fun onItemClick(bindingAdapterPosition: Int) {
            // A negative position means the holder is no longer tied to an item, so the tap is
            // ignored.
            if (bindingAdapterPosition >= 0) {
                listener.onRecipientSelected(displayItemList[bindingAdapterPosition])
                // The listener is called before the selection flags change, so it sees the list's
                // previous selection state.
                selectRecipient(displayItemList, bindingAdapterPosition)
            }
        }

        fun bind(position: Int) {
            val data = displayItemList[position]
            binding.b_3.text = data.value
            if (displayItemList[position].isSelected) {
                binding.c.visibility = View.VISIBLE
            } else
                binding.c.visibility = View.GONE
        }
    }

    interface OnRecipientClickListener {
        fun onRecipientSelected(recipient: DeliveryRecipientsData.RecipientsData)
    }

    /**
     * Mutates the recipient objects in place; the same objects stay in displayItemList, so the
     * redraw shows the new flags.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectRecipient(list: List<DeliveryRecipientsData.RecipientsData>, position: Int) {
        list.forEach { it.isSelected = false }
        list[position].isSelected = true
        notifyDataSetChanged()
    }

    fun setOnRecipientClickListener(onClickListener: OnRecipientClickListener) {
        listener = onClickListener
    }

    /**
     * Stores the caller's list without copying, so later changes to it show up on the next redraw.
     */
    fun updateRecipients(deliveryRecipients: ArrayList<DeliveryRecipientsData.RecipientsData>) {
        displayItemList = deliveryRecipients
        notifyDataSetChanged()
    }

}
