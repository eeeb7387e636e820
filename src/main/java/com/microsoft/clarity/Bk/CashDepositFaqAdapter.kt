/*
 * RecyclerView adapter for FAQs, using the platform's two-line row with the question in the first
 * line and the answer in the second. l() keeps only the Faq elements of whatever collection it
 * gets, sorts them by sequence number and redraws the whole list.
 */
package com.microsoft.clarity.Bk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyDetailData

/** CashDepositActivity's FAQ list: one row per question with its answer, in sequence order; l() replaces the list. */
class CashDepositFaqAdapter : RecyclerView.Adapter<CashDepositFaqAdapter.Holder>() {

    private val items = ArrayList<CashPendencyDetailData.Faq>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(android.R.id.text1)
        val answer: TextView = view.findViewById(android.R.id.text2)
    }

    fun l(list: Collection<*>) {
        items.clear()
        // Other element types are dropped silently. sortedBy is stable, so for sequence numbers 3,
        // 1, 2 the rows show 1, 2, 3, and equal numbers keep their input order.
        items.addAll(list.filterIsInstance<CashPendencyDetailData.Faq>().sortedBy { it.sequenceNo })
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.question.text = items[position].question
        holder.answer.text = items[position].answers
    }

    override fun getItemCount(): Int = items.size
}
