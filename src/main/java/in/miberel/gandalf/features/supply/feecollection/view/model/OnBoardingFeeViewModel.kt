/*
 * Fetches the onboarding payment configuration and attaches a payment body and a payment island to
 * it before handing it on; the island renders an optional joining bonus.
 * fetchOnBoardingPaymentConfig reports through three callback methods on the result object it is
 * given, and fills in the config on success before passing it along. The island's binder keeps a
 * reference back to the view model, so the bonus text can reuse buildHighlightedText, which styles
 * the first "Rs." amount it finds.
 */
package `in`.miberel.gandalf.features.supply.feecollection.view.model

import android.graphics.Color
import android.graphics.Typeface
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.gh.PaymentIsland
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.miberel.network.api.sync.Result
import com.miberel.payments.core.data.structure.PaymentBody
import `in`.miberel.gandalf.features.supply.feecollection.data.repo.OnBoardingFeeRepository
import `in`.miberel.gandalf.features.supply.feecollection.data.structure.JoiningBonus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

class OnBoardingFeeViewModel : ViewModel() {

    val resultState = MutableLiveData<Any>()

    private val repository = OnBoardingFeeRepository()

    fun fetchOnBoardingPaymentConfig(
        onBoardingFeeResult: com.microsoft.clarity.Zl.OnBoardingFeeResult
    ): Job {
        // Everything in this block, the callbacks included, runs on the IO dispatcher, and the job
        // is cancelled when the ViewModel is cleared.
        return viewModelScope.launch(Dispatchers.IO) {
            // a() is called before the request is made, whatever the outcome turns out to be.
            onBoardingFeeResult.a()
            val result = repository.fetchOnBoardingPaymentConfig()
            when (result) {
                is Result.Error -> {
                    onBoardingFeeResult.b(result.errorMessage)
                }

                is Result.Success -> {
                    onBoardingFeeResult.c(result.data.run {
                        // A success whose paymentConfig is null throws NullPointerException inside
                        // this coroutine, and no callback is reached.
                        paymentConfig!!.apply {
                            // Both fields are set on the same config object that c receives, so it
                            // arrives already carrying them.
                            paymentBody = buildPaymentBody()
                            dynamicIsland = buildDynamicIsland(joiningBonus)
                        }
                    })
                }
            }
        }
    }

    private fun createJoiningBonusBinder(joiningBonus: JoiningBonus?): JoiningBonusBinder {
        return JoiningBonusBinder(joiningBonus, this)
    }

    private fun buildDynamicIsland(joiningBonus: JoiningBonus?): PaymentIsland {
        // A new binder is built on each call, holding the bonus from this particular response.
        return PaymentIsland(h.t5, createJoiningBonusBinder(joiningBonus))
    }

    private fun buildPaymentBody(): PaymentBody {
        val headers = HashMap<String, Any>()
        return PaymentBody("Onboarding_Deduction", headers)
    }

    class JoiningBonusBinder(private val joiningBonus: JoiningBonus?, private val onBoardingFeeViewModel: OnBoardingFeeViewModel) :
        PaymentIsland.a_2 {
        override fun a(view: View) {
            bindAll(view)
        }

        private fun bindAll(view: View) {
            // With no joining bonus neither view is touched, so both keep whatever state the
            // layout gives them.
            joiningBonus?.let {
                bindDetails(view, joiningBonus)
                bindBanner(view, joiningBonus)
            }
        }

        private fun bindBanner(view: View, joiningBonus: JoiningBonus) {
            val imageViewBanner = view.findViewById<ImageView>(g.uj)
            if (joiningBonus.joiningBonusBanner == null) {
                VisibilityUtils.b(imageViewBanner)
            } else {
                VisibilityUtils.d(imageViewBanner)
                Glide.with(imageViewBanner).load(joiningBonus.joiningBonusBanner).into(imageViewBanner)
                    ?: VisibilityUtils.b(imageViewBanner)
            }
        }

        private fun bindDetails(view: View, joiningBonus: JoiningBonus) {
            val textViewDetails = view.findViewById<TextView>(g.sf)
            val joiningBonusDetails = joiningBonus.joiningBonusDetails
            if (joiningBonusDetails == null) {
                VisibilityUtils.b(textViewDetails)
            } else {
                VisibilityUtils.d(textViewDetails)
                // The text goes through the view model so the details get the same highlighting
                // that buildHighlightedText gives any other caller.
                textViewDetails.text =
                    onBoardingFeeViewModel.buildHighlightedText(joiningBonusDetails)
            }
        }
    }

    fun buildHighlightedText(text: String): SpannableStringBuilder {
        return SpannableStringBuilder(text)
            .apply {
                highlightRupeeAmount(this, text)
            }
    }

    // Styles "Rs." and the characters that follow it; a missing or short amount is only reported.
    private fun highlightRupeeAmount(spannableString: SpannableStringBuilder, text: String) {
        val textAppearanceSpan = TextAppearanceSpan(
            null,
            Typeface.BOLD,
            -1,
            ColorStateList.valueOf(Color.parseColor("#66C3AC")),
            null
        )

        try {
            // For "Get Rs.5000 now", indexOf gives 4, so the span runs from 4 to 11 and covers
            // exactly "Rs.5000". If "Rs." is absent, the start is -1 and setSpan throws. If fewer
            // than four characters follow it, the end passes the text length and setSpan throws.
            spannableString.setSpan(
                textAppearanceSpan,
                text.indexOf("Rs."),
                text.indexOf("Rs.") + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            // The builder is still returned, holding the text without styling.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
