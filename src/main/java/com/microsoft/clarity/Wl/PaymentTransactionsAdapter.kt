/*
 * Keeps a growing list of fee-collection transactions for a RecyclerView. c() appends each loaded
 * page at the end, and d() empties the list before a refresh; both send range notices instead of
 * redrawing everything. onBindViewHolder fills a Holder's five text views from the row at its
 * position, using empty text for any missing field.
 */
package com.microsoft.clarity.Wl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure.RiderTransactions

/**
 * The payment-transactions list (TransactionListingFragment): one row per transaction of the pages
 * loaded so far (description, amount, time, status, reference), each page appended to the last.
 */
class PaymentTransactionsAdapter : RecyclerView.Adapter<PaymentTransactionsAdapter.Holder>() {

    private val rows = ArrayList<RiderTransactions>()

    /** Appends a loaded page's transactions. */
    fun c(page: List<Any>) {
        // Taken before addAll so the insert notice starts at the old end: 20 rows plus a page of
        // 10 announces positions 20 to 29.
        val from = rows.size
        // Entries that are not RiderTransactions are dropped, and the notice counts only the
        // entries that were kept.
        val added = page.filterIsInstance<RiderTransactions>()
        rows.addAll(added)
        notifyItemRangeInserted(from, added.size)
    }

    /** Empties the list (a refresh starts again from page 1). */
    fun d() {
        // Counted before clearing, so an already empty list sends a removal of zero rows.
        val count = rows.size
        rows.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.transaction_listing_upi_adapter, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        val res = holder.itemView.resources
        // Falls back to content when description is null, then to empty text.
        holder.description.text = row.description ?: row.content.orEmpty()
        holder.amount.text = res.getString(R.string.fee_transaction_amount, row.amount.orEmpty())
        holder.time.text = row.transactionTime.orEmpty()
        holder.status.text = row.paymentStatus.orEmpty()
        // Without a referenceId the view is set to empty text, so a recycled row keeps no old
        // reference.
        holder.reference.text = row.referenceId?.let { res.getString(R.string.fee_transaction_reference, it) }.orEmpty()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.fee_transaction_description)
        val amount: TextView = view.findViewById(R.id.fee_transaction_amount)
        val time: TextView = view.findViewById(R.id.fee_transaction_time)
        val status: TextView = view.findViewById(R.id.fee_transaction_status)
        val reference: TextView = view.findViewById(R.id.fee_transaction_reference)
    }
}
