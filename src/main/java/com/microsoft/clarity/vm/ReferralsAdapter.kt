package com.microsoft.clarity.vm

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.referral.models.ReferralData

/**
 * The rider's referrals, one row each: who was referred, the status and its text, the earnings
 * (tap: the earnings page), and "refer again" where the server allows it. A row tap asks for the
 * referral's status history. [isSummary] marks the list shown on the status tab (vs. the full list).
 */
class ReferralsAdapter(
    private val context: Context?,
    val isSummary: Boolean,
    private val onSelected: (ReferralData.ReferralDetailedData) -> Unit,
    private val onEarnings: () -> Unit,
    private val onReferAgain: (String) -> Unit,
) : RecyclerView.Adapter<ReferralsAdapter.Holder>() {

    private val items = ArrayList<ReferralData.ReferralDetailedData>()

    class Holder(val row: LinearLayout, val title: TextView, val status: TextView, val earnings: TextView, val referAgain: Button) :
        RecyclerView.ViewHolder(row)

    /** Adds a page of referrals. */
    fun k(list: List<ReferralData.ReferralDetailedData>?) {
        if (list == null) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Clears the list. */
    fun l() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val ctx = context ?: parent.context
        val row = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(ctx)
        val status = TextView(ctx)
        val earnings = TextView(ctx)
        val referAgain = Button(ctx).apply { setText(R.string.referral_refer_again) }
        row.addView(title); row.addView(status); row.addView(earnings); row.addView(referAgain)
        return Holder(row, title, status, earnings, referAgain)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.partnerNameNumber ?: item.mobileNumber
        holder.status.text = listOfNotNull(item.status, item.referralDisplayText, item.referredDate).joinToString("  ")
        holder.earnings.text = holder.row.context.getString(R.string.referral_earnings, item.totalEarnings)
        holder.earnings.setOnClickListener { onEarnings() }
        holder.row.setOnClickListener { onSelected(item) }
        val again = item.referAgain == true && item.mobileNumber != null
        holder.referAgain.visibility = if (again) android.view.View.VISIBLE else android.view.View.GONE
        holder.referAgain.setOnClickListener { item.mobileNumber?.let(onReferAgain) }
    }
}
