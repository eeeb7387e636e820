/*
 * Shows each joining bonus entry as a card in a RecyclerView, with title, subtitle, deadline line,
 * progress bar and icon chosen by the entry's currentState code. setItems swaps in the list and
 * redraws every row, onCreateViewHolder inflates a card and records the parent's context, and bind
 * fills the views from one JoiningBonusData. Each state branch sets or clears the views it owns,
 * since holders are reused across states. Tapping the card's button hands the entry's client
 * string to the callback given to the constructor.
 */
package `in`.miberel.gandalf.features.common.home_v3.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusData
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusState
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.setHighlightedText
import `in`.miberel.gandalf.utils.extensions.makeVisible
import listeners.setClickListener
import dates.DateUtils
import databinding.JoiningBonusCardBinding

/**
 * joiningBonusCtaCallback is called with JoiningBonusData.client whenever a bound card's button is
 * clicked; the adapter does nothing else with it.
 */
class JoiningBonusCardAdapter(val joiningBonusCtaCallback: (client: String) -> Unit) : RecyclerView.Adapter<JoiningBonusCardAdapter.CardViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent view and read throughout bind for strings and
     * colours; RecyclerView creates a holder before binding it, so it is initialised by the time
     * bind runs.
     */
    lateinit var context: Context

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: ArrayList<JoiningBonusData> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list itself rather than a copy and calls notifyDataSetChanged, so every
     * visible row is rebound; there is no item-level diffing.
     */
    fun setItems(itemsList: ArrayList<JoiningBonusData>) {
        this.items = itemsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        context = parent.context
        val binding = JoiningBonusCardBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class CardViewHolder(val binding: JoiningBonusCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(joiningBonusData: JoiningBonusData) {
            val currentState = joiningBonusData.currentState
            // Compares the raw currentState value with each JoiningBonusState's state field; with
            // no else branch, an unmatched value leaves the views as a recycled holder last showed
            // them, and only the click listener below is set.
            when {
                currentState == JoiningBonusState.INITIAL.state -> {

                    binding.tvJoiningBonusTitle.text = context.getString(R.string.joining_bonus_amt_client, joiningBonusData.amount, joiningBonusData.client)
                    binding.tvJoiningBonusSubtitle.text = context.getString(R.string.joining_bonus_eligible, joiningBonusData.targetOrderCount)

                    val datePattern = "MMM d"
                    var deadlineText = joiningBonusData.firstOrderEndDate
                    // Reformats the ISO-style yyyy-MM-dd date to a month abbreviation and day,
                    // following the MMM d pattern; the same conversion is repeated for each dated
                    // state.
                    deadlineText = DateUtils.convertDateFormat("yyyy-MM-dd", datePattern, deadlineText)
                    val colorHex = ContextCompat.getColor(context, R.color.md_orange_700)
                    // The formatted date appears inside the deadline string and is also passed on
                    // its own with md_orange_700 to setHighlightedText.
                    binding.tvJoiningBonusDeadline.setHighlightedText(context.getString(R.string.joining_bonus_fod_deadline, deadlineText), colorHex, deadlineText)

                    // Progress views are hidden here because a reused holder may still show them
                    // from the PROGRAM_STARTED or PROGRAM_UNSUCCESSFUL branches.
                    binding.progressJoiningBonus.visibility = View.GONE
                    binding.tvJoiningBonusProgress.visibility = View.GONE

                    binding.ivJoiningBonusIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivJoiningBonusIcon.context, R.drawable.ic_outline_lock_24))
                    binding.ivJoiningBonusIcon.backgroundTintList = ContextCompat.getColorStateList(binding.ivJoiningBonusIcon.context, R.color.accent_color)
                    // Locked look: lock icon on an accent background, and SRC_IN paints the
                    // drawable's opaque pixels white.
                    binding.ivJoiningBonusIcon.setColorFilter(ContextCompat.getColor(binding.ivJoiningBonusIcon.context, R.color.white), PorterDuff.Mode.SRC_IN)
                }

                currentState == JoiningBonusState.PROGRAM_STARTED.state -> {

                    binding.tvJoiningBonusTitle.text = context.getString(R.string.joining_bonus_amt_client, joiningBonusData.amount, joiningBonusData.client)
                    // Cleared explicitly so subtitle text from another state does not linger on a
                    // reused card.
                    binding.tvJoiningBonusSubtitle.text = ""

                    val datePattern = "MMM d"
                    var deadlineText = joiningBonusData.targetOrderEndDate
                    val noOfOrders = joiningBonusData.targetOrderCount
                    deadlineText = DateUtils.convertDateFormat("yyyy-MM-dd", datePattern, deadlineText)
                    val colorHex = ContextCompat.getColor(context, R.color.md_orange_700)
                    // Both the order count and the formatted end date are passed as separate
                    // strings along with the orange colour.
                    binding.tvJoiningBonusDeadline.setHighlightedText(context.getString(R.string.joining_bonus_target_orders_deadline, noOfOrders, deadlineText),  colorHex, noOfOrders.toString(),deadlineText)

                    binding.tvJoiningBonusProgress.text = context.getString(R.string.joining_bonus_progress, joiningBonusData.doneOrderCount, joiningBonusData.targetOrderCount)
                    binding.tvJoiningBonusProgress.makeVisible()

                    binding.progressJoiningBonus.apply {
                        visibility = View.VISIBLE
                        // Percentage of target orders done, truncated toward zero: 3 done of 7
                        // gives 3/7 = 0.4286, times 100 = 42.86, so 42.
                        progress = ((joiningBonusData.doneOrderCount.toFloat()/ joiningBonusData.targetOrderCount.toFloat()) * 100).toInt()
                        setIndicatorColor(ContextCompat.getColor(context,R.color.md_amber_400))
                    }

                    binding.ivJoiningBonusIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivJoiningBonusIcon.context, R.drawable.ic_lock_open_black_24dp))
                    binding.ivJoiningBonusIcon.backgroundTintList = ContextCompat.getColorStateList(binding.ivJoiningBonusIcon.context, R.color.md_green_700)
                    binding.ivJoiningBonusIcon.setColorFilter(ContextCompat.getColor(binding.ivJoiningBonusIcon.context, R.color.white), PorterDuff.Mode.SRC_IN)
                }

                // PROGRAM_COMPLETED and PAYOUT_DONE fill the same views; they differ only in the
                // string resource used for the date line (payout ETA versus payout date).
                currentState == JoiningBonusState.PROGRAM_COMPLETED.state -> {
                    binding.tvJoiningBonusTitle.text=context.getString(R.string.joining_bonus_earned,joiningBonusData.amount)
                    binding.tvJoiningBonusSubtitle.text=context.getString(R.string.joining_bonus_congrats)
                    var payoutDate = joiningBonusData.payoutDate
                    val datePattern = "MMM d"
                    payoutDate = DateUtils.convertDateFormat("yyyy-MM-dd", datePattern, payoutDate)
                    val colorOrange = ContextCompat.getColor(context,R.color.md_orange_700)
                    binding.tvJoiningBonusDeadline.setHighlightedText(context.getString(R.string.joining_bonus_payout_eta_date,payoutDate),  colorOrange,payoutDate)
                    binding.tvJoiningBonusProgress.visibility = View.GONE
                    binding.progressJoiningBonus.visibility = View.GONE
                    binding.ivJoiningBonusIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivJoiningBonusIcon.context, R.drawable.ic_heart_eyes_emoji))
                    binding.ivJoiningBonusIcon.backgroundTintList = ContextCompat.getColorStateList(binding.ivJoiningBonusIcon.context, R.color.white)
                    // Clearing the filter undoes the white SRC_IN tint that earlier branches set,
                    // so the emoji drawable is drawn in its own colours on a white background.
                    binding.ivJoiningBonusIcon.colorFilter = null
                }

                currentState == JoiningBonusState.PAYOUT_DONE.state -> {
                    binding.tvJoiningBonusTitle.text=context.getString(R.string.joining_bonus_earned,joiningBonusData.amount)
                    binding.tvJoiningBonusSubtitle.text=context.getString(R.string.joining_bonus_congrats)
                    var payoutDate = joiningBonusData.payoutDate
                    val datePattern = "MMM d"
                    payoutDate = DateUtils.convertDateFormat("yyyy-MM-dd", datePattern, payoutDate)
                    val colorOrange = ContextCompat.getColor(context,R.color.md_orange_700)
                    binding.tvJoiningBonusDeadline.setHighlightedText(context.getString(R.string.joining_bonus_payout_date,payoutDate),  colorOrange,payoutDate)
                    binding.tvJoiningBonusProgress.visibility = View.GONE
                    binding.progressJoiningBonus.visibility = View.GONE
                    binding.ivJoiningBonusIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivJoiningBonusIcon.context, R.drawable.ic_heart_eyes_emoji))
                    binding.ivJoiningBonusIcon.backgroundTintList = ContextCompat.getColorStateList(binding.ivJoiningBonusIcon.context, R.color.white)
                    binding.ivJoiningBonusIcon.colorFilter = null
                }

                // Here the subtitle carries the missed target and end date, and the deadline line
                // is emptied, the reverse of the other states' layout.
                currentState == JoiningBonusState.PROGRAM_UNSUCCESSFUL.state -> {
                    binding.tvJoiningBonusTitle.text=context.getString(R.string.joining_bonus_over)
                    var formattedDate = joiningBonusData.targetOrderEndDate
                    formattedDate= DateUtils.convertDateFormat("yyyy-MM-dd", "MMM d", formattedDate)
                    binding.tvJoiningBonusSubtitle.setHighlightedText(context.getString(R.string.joining_bonus_over_date,joiningBonusData.targetOrderCount,formattedDate), colorHex = ContextCompat.getColor(context,R.color.md_orange_700),joiningBonusData.targetOrderCount.toString(),formattedDate)
                    binding.tvJoiningBonusDeadline.text = ""

                    binding.tvJoiningBonusProgress.text = context.getString(R.string.joining_bonus_progress, joiningBonusData.doneOrderCount, joiningBonusData.targetOrderCount)
                    binding.tvJoiningBonusProgress.makeVisible()

                    binding.progressJoiningBonus.apply {
                        visibility = View.VISIBLE
                        // Same percentage as PROGRAM_STARTED, e.g. 2 of 5 orders gives 40, but
                        // drawn in grey to show the target was not met.
                        progress = ((joiningBonusData.doneOrderCount.toFloat()/ joiningBonusData.targetOrderCount.toFloat()) * 100).toInt()
                        setIndicatorColor(ContextCompat.getColor(context,R.color.md_grey_500))
                    }

                    binding.ivJoiningBonusIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivJoiningBonusIcon.context, R.drawable.ic_sad_emoji_24))
                    binding.ivJoiningBonusIcon.backgroundTintList = ContextCompat.getColorStateList(binding.ivJoiningBonusIcon.context, R.color.white)
                    binding.ivJoiningBonusIcon.colorFilter = null
                }
            }
            // Set on every bind, outside the state branches, so the callback gets the client of
            // the item currently in this holder.
            binding.btnJoiningBonusCta.setClickListener {
                joiningBonusCtaCallback.invoke(joiningBonusData.client)
            }
        }
    }
}
