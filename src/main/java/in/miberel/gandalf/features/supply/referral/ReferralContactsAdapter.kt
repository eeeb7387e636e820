/*
 * Shows referral contacts in a RecyclerView with a name search and lets the user tick up to ten of
 * them. Contacts are kept in allContacts, and rows bind from filteredContacts, which the filter
 * rebuilds from allContacts. A click toggles isSelected on the shared ContactsDO, so a pick
 * survives filtering, and reports the change to the OnCountUpdateListener. The cap only takes
 * effect once the listener's owner passes its running total back through setSelectedCount.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.features.supply.referral.models.ContactsDO
import java.util.ArrayList
import java.util.Locale

class ReferralContactsAdapter(private val context: Context) : RecyclerView.Adapter<ReferralContactsAdapter.ContactsViewHolder>(), Filterable {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var selectedCount: Int = 0
    private var allContacts: List<ContactsDO> = emptyList()
    private var filteredContacts: List<ContactsDO> = this.allContacts
    private fun handleItemClick(holder: ContactsViewHolder, view: View) {
        // adapterPosition is -1 while the holder has no bound position, so such clicks are
        // ignored.
        if (holder.adapterPosition >= 0) {
            // Deselecting is allowed even at the cap. Selecting needs canSelectMore; otherwise
            // CommonUtils.u is called instead and nothing changes.
            if (filteredContacts[holder.adapterPosition].isSelected) {
                deselectContact(filteredContacts[holder.adapterPosition])
            } else if (canSelectMore) selectContact(filteredContacts[holder.adapterPosition]) else CommonUtils.u(
                context,
                StringUtils.c(n.l8),
                1
            )
            notifyItemChanged(holder.adapterPosition)
        }
    }

    private val maxSelection: Int = 10
    /**
     * Only setSelectedCount changes this, so it stays true until the owner reports a count.
     */
    private var canSelectMore = true

    /**
     * Must be set through setOnCountUpdateListener before any select or deselect, or Kotlin throws
     * on the uninitialized property.
     */
    private lateinit var onCountUpdateListener: OnCountUpdateListener

    override fun getItemCount(): Int {
        return filteredContacts.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                // An empty query restores allContacts, and falls back to the current
                // filteredContacts when nothing has been added yet.
                val result = if (charString.isEmpty()) {
                    if (allContacts.isNotEmpty()) allContacts else filteredContacts
                } else {
                    // Lowercasing both sides with the default locale means "AN" matches both
                    // "Anita" and "Ranjan".
                    val filteredList = ArrayList<ContactsDO>()
                    for (contactsDO in allContacts) {

                        // keep contacts whose name contains the query, ignoring case
                        if (contactsDO.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                            filteredList.add(contactsDO)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                filteredContacts = filterResults.values as ArrayList<ContactsDO>
                notifyDataSetChanged()
            }
        }
    }

    fun bindContact(holder: ContactsViewHolder, position: Int) {
        val list: ContactsDO = filteredContacts[position]
        holder.nameView.text = list.name
        holder.numberView.text = list.number
        if (list.isSelected) {
            holder.selectButton.setImageResource(f.e0)
        } else {
            holder.selectButton.setImageResource(f.o)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder {
        val view = inflater.inflate(h.u3, parent, false)
        return ContactsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {
        bindContact(holder, position)
    }

    /**
     * Clears the flag in place and notifies the listener, which must lower its count and call
     * setSelectedCount. The row is not refreshed here.
     */
    fun deselectContact(contactsDO: ContactsDO) {
        contactsDO.isSelected = false
        onCountUpdateListener.onCountUpdated(false, contactsDO)
    }

    /**
     * Each ReferralContacts becomes an unselected ContactsDO, with c(), b() and a() as number,
     * name and id. New contacts are appended, and any active search is dropped.
     */
    fun addContacts(referralContacts: List<ReferralContacts>) {
        referralContacts.forEach { referralContact ->
            val contact = ContactsDO(referralContact.c(), referralContact.b(), referralContact.a(), false)
            allContacts = allContacts + contact
            filteredContacts = allContacts
        }
        notifyDataSetChanged()
    }

    fun setOnCountUpdateListener(listener: OnCountUpdateListener) {
        onCountUpdateListener = listener
    }

    /**
     * Marks the contact in place and reports it. The limit is not checked here, only in
     * handleItemClick.
     */
    fun selectContact(contactsDO: ContactsDO) {
        contactsDO.isSelected = true
        onCountUpdateListener.onCountUpdated(true, contactsDO)
    }

    /**
     * With maxSelection at 10, a count of 9 still allows one more pick, while a count of 10 or
     * more blocks new ones.
     */
    fun setSelectedCount(count: Int) {
        selectedCount = count
        // further selections are blocked once maxSelection contacts are chosen
        canSelectMore = selectedCount < maxSelection
    }

    interface OnCountUpdateListener {
        fun onCountUpdated(isSelected: Boolean, contactsDO: ContactsDO)
    }

    /**
     * It is an inner class so clicks can reach handleItemClick. The whole row is the click target,
     * not just selectButton.
     */
    inner class ContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameView: TextView = itemView.findViewById(g.D5)
        val numberView: TextView = itemView.findViewById(g.E5)
        val selectButton: ImageButton = itemView.findViewById(g.K1)

        override fun onClick(view: View) {
            handleItemClick(this, view)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

}
