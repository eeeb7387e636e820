/*
 * Shows each bridge-number entry as a padded TextView built in code, one row per entry of the list
 * given to k. The row text joins the bridge number with its PIN when there is one.
 */
package com.microsoft.clarity.Ak

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.rl.PhoneNumberPickListener
import `in`.miberel.gandalf.database.tables.BridgeNo

/**
 * The masked numbers (bridge number and PIN) to reach the customer by; tapping one tells
 * [listener] to call its bridge number.
 */
class MaskedNumbersAdapter(private val context: Context, private val listener: PhoneNumberPickListener) : RecyclerView.Adapter<MaskedNumbersAdapter.Holder>() {
    /**
     * Starts empty, so getItemCount is 0 until k supplies a list.
     */
    private var contacts: List<BridgeNo> = emptyList()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * k keeps the given list itself as the source of the rows.
     */
    fun k(list: List<BridgeNo>) {
        contacts = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(context)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        // Match-parent width makes the whole row tappable across the list.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contact = contacts[position]
        // With bridge_no B and pin_no 42 the row shows "B  PIN 42"; a null or empty PIN shows B
        // alone.
        holder.view.text = if (contact.pin_no.isNullOrEmpty()) contact.bridge_no else contact.bridge_no + "  PIN " + contact.pin_no
        // Only the bridge number is passed on, never the PIN.
        holder.view.setOnClickListener { listener.w1(contact.bridge_no) }
    }

    override fun getItemCount(): Int = contacts.size
}
