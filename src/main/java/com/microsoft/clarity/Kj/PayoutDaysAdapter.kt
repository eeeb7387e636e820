package com.microsoft.clarity.Kj

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Fm.j6
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail

/**
 * A payout cycle's days: the date with its order count, and the day's payout. A tap hands on the
 * day's payout record: its id, the date, and its payout structure's id and version.
 */
class PayoutDaysAdapter(
    private val context: Context,
    list: ArrayList<DaywiseEarningDetail>,
    private val onDayClick: (payoutId: Int?, payoutDate: String, structId: Int?, structVersion: String?) -> Unit
) : RecyclerView.Adapter<PayoutDaysAdapter.Holder>() {

    private val days = ArrayList(list)

    class Holder(val binding: j6) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list] in place of what was shown. */
    fun n(list: ArrayList<DaywiseEarningDetail>) {
        days.clear()
        days.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(j6.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = days[position]
        val details = day.details
        val date = com.microsoft.clarity.Zn.DateTimeUtils.G(day.day, "yyyy-MM-dd", "dd MMM, EEE") ?: day.day
        holder.binding.d.text = "$date | ${details?.dayOrderCount ?: 0}"
        holder.binding.e.text = String.format(
            context.getString(Strings.g3), CommonUtils.g((details?.dayPayout ?: 0f).toDouble())
        )
        holder.binding.root.setOnClickListener {
            onDayClick(details?.payoutId, day.day.orEmpty(), details?.payoutStructId, details?.payoutStructVersion)
        }
    }
}
