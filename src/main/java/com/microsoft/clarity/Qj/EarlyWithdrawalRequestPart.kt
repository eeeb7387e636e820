package com.microsoft.clarity.Qj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.TransferFineData
import `in`.miberel.gandalf.libraries.base.databinding.FragEarlyPayoutWithdrawalBinding
import org.json.JSONObject

/**
 * The early-withdrawal screen's request part: the confirmation of the chosen amount with what is
 * deducted from it, the request on its way, and the backend's answer.
 */
class EarlyWithdrawalRequestPart(private val context: Context, private val binding: FragEarlyPayoutWithdrawalBinding, private val listener: a_2) {

    interface a_2 {
        /** The rider confirmed; [params] is the request to send. */
        fun a(params: JSONObject)
        /** The request is over: back to the information. */
        fun b()
    }

    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, binding.root, false).also {
            it.visibility = View.GONE
            binding.root.addView(it)
        }

    private val request = inflate(R.layout.early_payout_withdrawal_request)
    private val processing = inflate(R.layout.early_payout_processing_payment)
    private val result = inflate(R.layout.early_payout_release_result)

    init {
        result.findViewById<Button>(R.id.early_payout_result_done).setOnClickListener { listener.b() }
    }

    /** Shows one withdrawal state: chosen (Sj.WithdrawalAmountChosen), on its way (Sj.WithdrawalRequestInProgress), taken (Sj.WithdrawalRequestAccepted) or failed (Sj.WithdrawalRequestFailed). */
    fun f(state: Any) {
        when (state) {
            is com.microsoft.clarity.Sj.WithdrawalAmountChosen -> confirm(state.amount, state.earlyWithdrawalData)
            is com.microsoft.clarity.Sj.WithdrawalRequestInProgress -> com.microsoft.clarity.Nj.EarlyWithdrawalInfoPart.showOnly(binding, processing)
            is com.microsoft.clarity.Sj.WithdrawalRequestAccepted -> showResult(state.message)
            is com.microsoft.clarity.Sj.WithdrawalRequestFailed -> showResult(state.message)
        }
    }

    private fun confirm(amount: Float, data: EarlyWithdrawalData) {
        // The transfer fee is a fixed part plus a share of the amount; TDS is a share of the amount.
        // Gson leaves transferFineData null when the answer has none: then there is no fee.
        val fine: TransferFineData? = data.transferFineData
        val fee = (fine?.constTxnFine ?: 0f) + amount * (fine?.txnFinePercent ?: 0f) / 100f
        val tds = amount * data.tdsPercentage / 100f
        request.findViewById<TextView>(R.id.early_payout_request_amount).text =
            context.getString(R.string.early_payout_amount, amount)
        request.findViewById<TextView>(R.id.early_payout_request_deductions).text =
            context.getString(R.string.early_payout_deductions, fee + tds)
        request.findViewById<TextView>(R.id.early_payout_request_transfer).text =
            context.getString(R.string.early_payout_transfer, amount - fee - tds)
        request.findViewById<TextView>(R.id.early_payout_request_warning).apply {
            text = data.confirmationWarningMsg
            visibility = if (data.confirmationWarningMsg.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        request.findViewById<Button>(R.id.early_payout_request_confirm).setOnClickListener {
            listener.a(JSONObject().put("amount", amount.toDouble()))
        }
        com.microsoft.clarity.Nj.EarlyWithdrawalInfoPart.showOnly(binding, request)
    }

    private fun showResult(message: String) {
        result.findViewById<TextView>(R.id.early_payout_result_message).text = message
        com.microsoft.clarity.Nj.EarlyWithdrawalInfoPart.showOnly(binding, result)
    }
}
