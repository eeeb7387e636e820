/*
 * Turns each EcomCashUiState from the home screen's flow into the four cash and payment cards of
 * the activity's layout. emit hands the value to collectCashState, which reads activity.binding at
 * every emission, so binding must already be set when collection starts; EcomHomeActivity starts
 * it from setupViews, after onCreate has set binding. CashDetails writes each card as a label line
 * plus a coloured bold amount and restores full opacity. EmptyState writes the label without an
 * amount and sets opacity to zero. Both branches end with the same calls on b.G and b.f.
 */
package com.miberel.gandalf.ecom.home.features.home

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString

import com.microsoft.clarity.ao.VisibilityUtils
import com.miberel.gandalf.ecom.home.features.models.EcomCashUiState

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector holds the activity and no state of its own; loadCashData builds a new one each
 * time collection restarts on resume.
 */
class CashStateCollector(
    private val activity: EcomHomeActivity
) : FlowCollector<EcomCashUiState> {
    /**
     * Runs on the coroutine collecting the flow, which loadCashData launches in the activity's
     * lifecycleScope, so the view writes below happen on the main thread.
     */
    override suspend fun emit(value: EcomCashUiState) {
        collectCashState(value)
    }

    private fun collectCashState(state: EcomCashUiState) {
        when (state) {
            is EcomCashUiState.CashDetails -> {
                // Each card appends its label and a newline first, so startPos and bulletPos both
                // equal that length and the spans cover only the rupee sign and the amount. For
                // example, Cash plus a newline is 5 characters; with a total of 250 the text is
                // Cash, newline, ₹250, and both spans run from 5 to 9, leaving the label in the
                // default style.
                val data = state.data
                val b = activity.binding

                // Cash card collected container
                val spannedText1 = buildSpannedString {
                    append("Cash")
                    append("\n")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val startPos = length
                    val color = ContextCompat.getColor(
                        activity, com.microsoft.clarity.Em.d.k1
                    )
                    val colorSpan = ForegroundColorSpan(color)
                    val bulletPos = length
                    append("₹")
                    append(data.totalCodAmount.toString())
                    // With INCLUSIVE_EXCLUSIVE, text later inserted at the span start takes the
                    // colour and bold; text added after the amount does not.
                    setSpan(colorSpan, bulletPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Alpha goes back to 1 because EmptyState sets it to 0; a card shown after an
                // empty state would otherwise stay invisible.
                b.I.text = spannedText1
                b.I.alpha = 1f
                VisibilityUtils.b(b.J)

                // Cash card live container
                val spannedText2 = buildSpannedString {
                    append("Cash")
                    append("\n")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val startPos = length
                    val color = ContextCompat.getColor(
                        activity, com.microsoft.clarity.Em.d.M0
                    )
                    val colorSpan = ForegroundColorSpan(color)
                    val bulletPos = length
                    append("₹")
                    append(data.amountToCollect.toString())
                    setSpan(colorSpan, bulletPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                b.h.text = spannedText2
                b.h.alpha = 1f
                VisibilityUtils.b(b.i)

                // Online payment success container
                val spannedText3 = buildSpannedString {
                    append("Online")
                    append("\n")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val startPos = length
                    val color = ContextCompat.getColor(
                        activity, com.microsoft.clarity.Em.d.w0
                    )
                    val colorSpan = ForegroundColorSpan(color)
                    val bulletPos = length
                    append("₹")
                    append(data.onlinePaymentSuccess.toString())
                    setSpan(colorSpan, bulletPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                b.l.text = spannedText3
                b.l.alpha = 1f
                VisibilityUtils.b(b.m)

                // Online payment processing container
                val spannedText4 = buildSpannedString {
                    append("In-Process")
                    append("\n")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val startPos = length
                    val color = ContextCompat.getColor(
                        activity, com.microsoft.clarity.Em.d.D0
                    )
                    val colorSpan = ForegroundColorSpan(color)
                    val bulletPos = length
                    append("₹")
                    append(data.onlinePaymentProcessing.toString())
                    setSpan(colorSpan, bulletPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                b.j.text = spannedText4
                b.j.alpha = 1f
                VisibilityUtils.b(b.k)
                // b.G and b.f get the same VisibilityUtils.d call in both branches, so their state
                // does not depend on which cash state arrived.
                VisibilityUtils.d(b.G)
                VisibilityUtils.d(b.f)

            }

            // EmptyState leaves the label and a rupee sign with a trailing space, with no amount
            // and no spans. Alpha 0 hides the text while each view keeps its place in the layout,
            // so the cards do not shift when details arrive.
            EcomCashUiState.EmptyState -> {
                val b = activity.binding

                // Cash card collected container
                b.I.text = buildSpannedString {
                    append("Cash\n₹ ")
                }
                b.I.alpha = 0.0f
                VisibilityUtils.d(b.J)

                // Cash card live container
                b.h.text = buildSpannedString {
                    append("Cash\n₹ ")
                }
                b.h.alpha = 0.0f
                VisibilityUtils.d(b.i)

                // Online payment success container
                b.l.text = buildSpannedString {
                    append("Online\n₹ ")
                }
                b.l.alpha = 0.0f
                VisibilityUtils.d(b.m)

                // Online payment processing container
                b.j.text = buildSpannedString {
                    append("In-Process\n₹ ")
                }
                b.j.alpha = 0.0f
                VisibilityUtils.d(b.k)
                VisibilityUtils.d(b.G)
                VisibilityUtils.d(b.f)
            }
        }
    }
}
