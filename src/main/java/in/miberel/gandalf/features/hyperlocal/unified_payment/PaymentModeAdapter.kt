/*
 * Shows payment modes as RecyclerView rows, each with its texts, an icon looked up through
 * PaymentEnums, and sometimes a section header. setClickListener must run before the first row is
 * created, since onCreateViewHolder hands the lateinit listener to every holder.
 * submitPaymentModes replaces the list, drops a "card" mode and redraws all rows. When a row is
 * bound it also gets a copy of the whole list, so it can check the previous item's recommended
 * flag to decide its header. Tapping a row sends that row's PaymentMode to the listener.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.s3
import com.microsoft.clarity.pi.BaseRowHolder
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentMode
import java.util.Locale

class PaymentModeAdapter :
    RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {
    /**
     * Null until the first submitPaymentModes; while it is null the adapter reports zero items.
     */
    private var paymentModes: MutableList<PaymentMode>? = null

    private lateinit var onClickListener: PaymentModeClickListener
    fun bindHolder(holder: PaymentModeViewHolder, position: Int) {
        paymentModes?.let { holder.bind(it[position], position, it.toMutableList()) }
    }


    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return paymentModes?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {
        val binding = s3.c(LayoutInflater.from(parent.context), parent, false)
        return PaymentModeViewHolder(binding, onClickListener)
    }

    fun setClickListener(onClickListener: PaymentModeClickListener) {
        this.onClickListener = onClickListener
    }

    fun submitPaymentModes(paymentMode: MutableList<PaymentMode>) {
        // Clears the copy this method stored last time, so a list passed in by the caller is never
        // emptied.
        paymentModes?.clear()
        val list: MutableList<PaymentMode> = paymentMode.toMutableList()
        // find returns only the first match, ignoring case, so any later "card" entries stay in
        // the list.
        val cardMode = list.find { it.mode.equals("card", ignoreCase = true) }
        cardMode?.let {
            list.remove(it)
        }
        paymentModes = list
        // The whole list changes at once, and headers depend on neighbouring items, so every row
        // is rebound.
        notifyDataSetChanged()
    }

    inner class PaymentModeViewHolder(
        private val binding: s3,
        private var listener: PaymentModeClickListener
    ) : BaseRowHolder(binding.root) {

        fun bind(
            data: Any,
            position: Int,
            paymentmodes: MutableList<PaymentMode>
        ) {
            // Rows whose data is not a PaymentMode keep whatever they showed before.
            if (data is PaymentMode) {
                binding.g_3.text = data.display_text
                binding.e.text = data.display_message

                itemView.setOnClickListener { view ->
                    handleItemClick(this, data, view)
                }
                // This throws unless the mode, uppercased in the root locale, names a
                // PaymentEnums entry.
                binding.b_3.setImageDrawable(
                    binding.b_3.context.resources.getDrawable(PaymentEnums.valueOf(data.mode.uppercase(
                        Locale.ROOT)).image))
                if (data.mode == PaymentEnums.UPI.mode) {
                    binding.d.visibility = View.VISIBLE
                } else {
                    binding.d.visibility = View.GONE
                }
                // The message view is shown only for a non-null, non-empty message, and hidden
                // otherwise.
                if(data.display_message != null && data.display_message.isNotEmpty()){
                    binding.e.text = data.display_message
                    binding.e.visibility = View.VISIBLE
                } else {
                    binding.e.visibility = View.GONE
                }
                // Section header: on the first item, and where the recommended items end
                if (data.recommended == true && position == 0) {
                    binding.f.visibility = View.VISIBLE
                    binding.f.text = itemView.context.resources.getString(n.If)
                } else if (position != 0 && (data.recommended || !paymentmodes[position - 1].recommended)) {
                    binding.f.visibility = View.GONE
                } else {
                    binding.f.visibility = View.VISIBLE
                    binding.f.text = itemView.context.resources.getString(n.jh)
                }
            }
        }

        /**
         * bind sets this handler only inside its PaymentMode check, so the cast gets a
         * PaymentMode.
         */
        private fun handleItemClick(holder: PaymentModeViewHolder, item: Any, itemView: View) {
            holder.listener.onPaymentModeSelected(item as PaymentMode)
        }

    }

    /**
     * Gets the PaymentMode of the row that was tapped.
     */
    interface PaymentModeClickListener {
        fun onPaymentModeSelected(paymentMode: PaymentMode)
    }

}
