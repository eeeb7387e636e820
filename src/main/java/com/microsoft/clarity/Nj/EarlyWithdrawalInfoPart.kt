/*
 * Inflates its own information container into the screen's root once, at construction, and keeps
 * references to its views. d() is the entry point: it shows this container alone, hides every
 * child view, then reveals only what the given state needs. Loaded data goes through bind(), which
 * fills the texts through show(). Because show() hides a view when its text is empty, missing
 * backend fields simply vanish. Clicks go to the a_2 listener: withdraw carries the eligible
 * amount, retry asks for a reload and all-transactions opens the list.
 */
package com.microsoft.clarity.Nj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData
import `in`.miberel.gandalf.libraries.base.databinding.FragEarlyPayoutWithdrawalBinding

/**
 * The early-withdrawal screen's information part: what the rider may withdraw now, its breakup and
 * the last transfer, with the withdraw, retry and all-transactions actions handed to [listener].
 */
class EarlyWithdrawalInfoPart(private val context: Context, private val binding: FragEarlyPayoutWithdrawalBinding, private val listener: a_2) {

    interface a_2 {
        /** The rider asks to withdraw [amount]. */
        fun a(amount: Float, earlyWithdrawalData: EarlyWithdrawalData)
        /** The rider asks for all transactions. */
        fun b()
        /** The rider asks to load the information again. */
        fun c()
    }

    /**
     * Built and added to the root as part of construction, so it exists before any state is shown.
     */
    private val container: View =
        LayoutInflater.from(context).inflate(R.layout.early_payouts_information_container, binding.root, false)
            .also { binding.root.addView(it) }
    private val progress: View = container.findViewById(R.id.early_payout_progress)
    private val title: TextView = container.findViewById(R.id.early_payout_title)
    private val amount: TextView = container.findViewById(R.id.early_payout_amount)
    private val subtitle: TextView = container.findViewById(R.id.early_payout_subtitle)
    private val breakup: TextView = container.findViewById(R.id.early_payout_breakup)
    private val message: TextView = container.findViewById(R.id.early_payout_message)
    private val withdraw: Button = container.findViewById(R.id.early_payout_withdraw)
    private val retry: Button = container.findViewById(R.id.early_payout_retry)
    private val recent: TextView = container.findViewById(R.id.early_payout_recent)
    private val allTransactions: Button = container.findViewById(R.id.early_payout_all_transactions)

    /**
     * Retry and all-transactions have fixed actions. Withdraw is wired in bind() because it needs
     * the loaded amount.
     */
    init {
        retry.setOnClickListener { listener.c() }
        allTransactions.setOnClickListener { listener.b() }
    }

    /** Shows one state of the information: loading (Pj.EarlyWithdrawalLoading), failed (Pj.EarlyWithdrawalLoadFailed) or loaded (Pj.EarlyWithdrawalLoaded). */
    fun d(state: Any) {
        showOnly(binding, container)
        val views = listOf(title, amount, subtitle, breakup, message, withdraw, retry, recent, allTransactions)
        // Every state starts from nothing shown, so views revealed by an earlier state do not
        // linger.
        views.forEach { it.visibility = View.GONE }
        progress.visibility = View.GONE
        when (state) {
            is com.microsoft.clarity.Pj.EarlyWithdrawalLoading -> progress.visibility = View.VISIBLE
            is com.microsoft.clarity.Pj.EarlyWithdrawalLoadFailed -> {
                show(message, state.message)
                retry.visibility = View.VISIBLE
            }
            is com.microsoft.clarity.Pj.EarlyWithdrawalLoaded -> bind(state.data)
        }
    }

    private fun bind(data: EarlyWithdrawalData) {
        val details = data.withdrawalDetails
        // Missing details count as an eligible amount of 0, which also keeps withdrawal off.
        val eligible = details?.eligibleForWithdrawal ?: 0f
        show(title, details?.title)
        show(amount, context.getString(R.string.early_payout_amount, eligible))
        show(subtitle, data.subTitle)
        // Each breakup entry becomes one line: subtitle "Orders" with amount 120.0 gives "Orders:
        // ₹ 120.0", and a missing amount shows 0.0. An empty breakup joins to an empty string,
        // which becomes null, so the view is hidden.
        val lines = details?.breakup.orEmpty().map { "${it.subTitle.orEmpty()}: ₹ ${it.amount ?: 0f}" }
        show(breakup, lines.joinToString("\n").ifEmpty { null })
        // Withdrawal is offered only when the backend allows it and the amount reaches its minimum.
        if (data.withdrawEnabled && eligible >= data.minimumAmount && eligible > 0f) {
            // Example: with a minimum of 100 and 80 eligible, the else branch shows the disabled
            // message; an eligible amount of 0 is refused even when the minimum is 0.
            withdraw.visibility = View.VISIBLE
            // The listener receives the amount shown on screen together with the full data.
            withdraw.setOnClickListener { listener.a(eligible, data) }
        } else {
            show(message, data.withdrawalDisabledMessage)
        }
        data.recentTransactions?.let {
            show(recent, listOfNotNull(it.title, it.amount?.let { a -> "₹ $a" }, it.status, it.transferTime, it.hint).joinToString("  "))
            // parseColor throws on a missing or malformed colour; runCatching swallows that, and
            // the text keeps its current colour.
            runCatching { recent.setTextColor(android.graphics.Color.parseColor(it.colour)) }
        }
        allTransactions.visibility = View.VISIBLE
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // Null and empty text both hide the view, so absent fields take no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Shows [view] alone under the screen's toolbar. */
        fun showOnly(binding: FragEarlyPayoutWithdrawalBinding, view: View) {
            // The toolbar is never touched; every other child of the root is shown only if it is
            // the given view.
            for (i in 0 until binding.root.childCount) {
                val child = binding.root.getChildAt(i)
                if (child !== binding.toolbar) child.visibility = if (child === view) View.VISIBLE else View.GONE
            }
        }
    }
}
