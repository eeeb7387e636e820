/*
 * Drives a RecyclerView of help entries: a row whose description is non-null shows a title,
 * description and Glide-loaded icon, and a row whose description is null shows a support ticket
 * summary with a rating form. Issue rows report taps by adapter position through onIssueClick. The
 * ticket row combines a star rating, a RatingReasonAdapter list of reasons and an optional comment
 * field, and passes them to onRateTicket on submit. The rating state (chosen reason, comment,
 * whether the comment field is open) lives in adapter fields, so it outlasts rebinding of the
 * ticket row. setTicketMode and removeLastIfEmpty act only on the last list entry and read it
 * directly, so the list must not be empty when they are called.
 */
package `in`.miberel.gandalf.features.common.help.issues

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide

import `in`.miberel.gandalf.features.common.help.issues.data.IssueCategory
import `in`.miberel.gandalf.features.common.help.models.IssueCategories
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.setVisible
import `in`.miberel.gandalf.utils.extensions.showToast

import um.ItemIssueBinding
import um.ItemTicketBinding

import zi.RatingReasonAdapter

/**
 * The reason passed here is whatever selectedReasonIndex holds at submit, and the comment is null
 * whenever the comment field was closed or hidden by a high rating.
 */
private typealias OnRateTicketListener = (rating: Float, reason: Int, comment: String?) -> Unit

class IssueAdapter(
    private val issueCategoriesList: ArrayList<IssueCategory>,
    private val issueCategories: IssueCategories,
    private val issuesRv: RecyclerView,
    var onIssueClick: (position: Int) -> Unit,
    var onRateTicket: OnRateTicketListener,
    var onViewTicket: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val ISSUE_ITEM_VIEW_TYPE = 588
        private const val TICKET_VIEW_TYPE = 785
    }

    /**
     * -1 means no reason has been chosen; a submit with a rating below 3.5 is refused while this
     * is negative.
     */
    private var selectedReasonIndex = -1
    /**
     * previousReasonIndex and savedComment hold the low-rating choice while the reasons list is
     * hidden for a high rating, and are copied back when the rating drops below 3.5 again.
     */
    private var previousReasonIndex = -1
    private var savedComment: String? = null
    private var comment: String? = null
    /**
     * Set in onCreateViewHolder and later used by Glide in IssueViewHolder.bind.
     */
    lateinit var context: Context
    private var inputShown = false
    /**
     * When true, the ticket row skips all listener setup and shows only the rating title.
     */
    private var ticketMode = false

    /**
     * The flag changes only if the last entry's description is null or empty; otherwise the call
     * has no effect and nothing is redrawn.
     */
    fun setTicketMode(enable: Boolean) {
        val ticketData = issueCategoriesList[issueCategoriesList.lastIndex]
        if (ticketData.description.isNullOrEmpty()) {
            this.ticketMode = enable
            notifyItemChanged(issueCategoriesList.lastIndex)
        }
    }

    /**
     * Removes at most one entry, and only when the last description is null or empty.
     */
    fun removeLastIfEmpty() {
        val lastIndex = issueCategoriesList.lastIndex
        if (issueCategoriesList[lastIndex].description.isNullOrEmpty()) {
            issueCategoriesList.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    override fun getItemCount() = issueCategoriesList.size

    /**
     * Only a null description selects the ticket row; an empty string still gets the issue layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (issueCategoriesList[position].description == null) {
            TICKET_VIEW_TYPE
        } else {
            ISSUE_ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is IssueViewHolder -> holder.bind(position)
            is TicketViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return when (viewType) {
            ISSUE_ITEM_VIEW_TYPE -> {
                IssueViewHolder(
                    ItemIssueBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                TicketViewHolder(
                    ItemTicketBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class IssueViewHolder(val binding: ItemIssueBinding) : ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            // The position is read at click time, so it follows later moves or removals; it can be
            // RecyclerView.NO_POSITION (-1) if the row is being removed.
            onIssueClick.invoke(bindingAdapterPosition)
        }

        fun bind(position: Int) {
            val faq = issueCategoriesList[position]

            binding.faqTitle.text = faq.title
            binding.faqDesc.text = faq.description

            val imageUrl = faq.imageUrl
            // The placeholder is shown when imageUrl is null.
            Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_faq_orange)
                .into(binding.faqIcon)
        }
    }

    inner class TicketViewHolder(val binding: ItemTicketBinding) : ViewHolder(binding.root) {

        fun bind() {
            val ticketSummary = issueCategories.ticketSummaryData
            // With no ticket summary, nothing in the row is bound or wired.
            ticketSummary?.let {
                binding.issueTitle.text =
                    String.format(getStringRes(R.string.ticket_details_ticket_id), it.freshdeskId)
                binding.issueTitle.text = ticketSummary.title

                // setVisible gets true for the rating title and false for the submit and view
                // buttons, the rating bar, the reasons list and the feedback field.
                if (ticketMode) {
                    binding.ratingTitle.setVisible(ticketMode)
                    binding.submitTicketBtn.setVisible(!ticketMode)
                    binding.viewTicketBtn.setVisible(!ticketMode)
                    binding.ticketRatingBar.setVisible(!ticketMode)
                    binding.reasonsRv.setVisible(!ticketMode)
                    binding.ticketFeedback.setVisible(!ticketMode)
                } else {

                    fun scrollToBottom() {
                        // scroll down by a fixed offset
                        issuesRv.scrollBy(0, 200)
                    }

                    // A new reason adapter is made on each bind; a tapped reason stores its index,
                    // and an action type containing "input" in any case opens the comment field.
                    val reasonAdapter = RatingReasonAdapter(
                        onItemClick = {
                            selectedReasonIndex = it
                            KeyboardUtils.hideKeyboard(itemView.context, binding.submitTicketBtn)
                        },
                        onInputRequest = { actionType ->
                            if (actionType.contains("input", ignoreCase = true)) {
                                KeyboardUtils.hideKeyboard(itemView.context, binding.ticketFeedback)
                                inputShown = true
                                binding.ticketFeedback.isVisible = true
                                // Seeds comment with the field's current text, then keeps it in
                                // step with every later edit.
                                comment = binding.ticketFeedback.text.toString()
                                binding.ticketFeedback.doAfterTextChanged { comment = it?.toString() }
                                // Handler() uses the current thread's looper, so the fixed scroll
                                // runs 200 ms later, not during this callback.
                                Handler().postDelayed(::scrollToBottom, 200)
                            } else {
                                binding.ticketFeedback.isVisible = false
                                inputShown = false
                                comment = null
                            }
                        }
                    )
                    binding.reasonsRv.layoutManager = LinearLayoutManager(itemView.context)
                    binding.reasonsRv.adapter = reasonAdapter

                    val reasons = issueCategories.ratingReasonsList
                    // Reasons are handed to the list only when there is at least one.
                    if (reasons != null && reasons.size > 0 && issueCategories.ticketSummaryData != null) {
                        reasonAdapter.setRatingReasons(reasons)
                    }

                    // Threshold 3.5 splits the form. Example: reason 2 chosen at 2.0 stars, user
                    // moves to 4.0 while the list is visible: list hides, previousReasonIndex
                    // becomes 2, selectedReasonIndex becomes 0. Back to 3.0: list reappears and
                    // selectedReasonIndex is 2 again.
                    binding.ticketRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                        if (rating < 3.5) {
                            if (binding.reasonsRv.isGone) {
                                // reasons list is hidden show it
                                binding.reasonsRv.isVisible = true
                                KeyboardUtils.hideKeyboard(itemView.context, binding.reasonsRv)

                                // The comment field reopens only if it was open before the list
                                // was hidden.
                                if (inputShown) {
                                    binding.ticketFeedback.isVisible = true
                                    KeyboardUtils.hideKeyboard(itemView.context, binding.ticketFeedback)
                                    issuesRv.scrollToPosition(issueCategoriesList.size - 1)
                                }

                                // bring the last item into view
                                issuesRv.scrollToPosition(issueCategoriesList.size - 1)

                                // Copies back the values saved when the list was hidden; before
                                // any hide both are -1 and null.
                                selectedReasonIndex = previousReasonIndex
                                comment = savedComment
                            }
                        } else if (binding.reasonsRv.isVisible) {
                            // hide reasons list if rating is high
                            binding.reasonsRv.isVisible = false

                            // The current reason is saved for a later drop below 3.5, once, as the
                            // list hides; a further high rating keeps it. Index 0 is then sent on
                            // submit for high ratings.
                            previousReasonIndex = selectedReasonIndex
                            selectedReasonIndex = 0

                            // The typed comment is parked in savedComment so a high-rating submit
                            // sends null while the text can return later.
                            if (inputShown) {
                                binding.ticketFeedback.isVisible = false
                                savedComment = comment
                                comment = null
                            }
                            issuesRv.scrollToPosition(issueCategoriesList.size - 1)
                        }
                        // hide keyboard
                        KeyboardUtils.hideKeyboard(itemView.context, binding.submitTicketBtn)
                    }

                    binding.submitTicketBtn.setOnClickListener {
                        // Example: 3.0 stars with selectedReasonIndex -1 gives the toast. 4.5
                        // stars submits whatever index is held, 0 if the listener hid the list, or
                        // -1 if the list was never shown.
                        if ((binding.ticketRatingBar.rating < 3.5) && (selectedReasonIndex < 0)) {
                            showToast(R.string.all_select_reason)
                        } else {
                            onRateTicket.invoke(
                                binding.ticketRatingBar.rating,
                                selectedReasonIndex,
                                comment
                            )
                        }
                    }

                    // The view button only forwards to onViewTicket and carries no rating state.
                    binding.viewTicketBtn.setOnClickListener {
                        onViewTicket.invoke()
                    }
                }
            }
        }
    }
}
