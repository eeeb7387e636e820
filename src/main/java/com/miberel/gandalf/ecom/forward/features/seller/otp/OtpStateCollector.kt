/*
 * Renders each OtpDataState from the view model's otp flow onto the screen of the
 * SellerOTPValidationFragment it is given. It writes to that fragment's binding directly, so
 * values must arrive only while the fragment's view exists. The fragment ensures this by
 * collecting inside repeatOnLifecycle on its view lifecycle. The not-required state hands control
 * to the fragment's resetState, while the required state fills in the masked phone, email and
 * customer address.
 */
package com.miberel.gandalf.ecom.forward.features.seller.otp

import com.microsoft.clarity.ao.VisibilityUtils
import com.miberel.gandalf.ecom.forward.features.seller.otp.models.OtpDataState
import kotlinx.coroutines.flow.FlowCollector

class OtpStateCollector(
    private val fragment: SellerOTPValidationFragment,
) : FlowCollector<OtpDataState> {

    override suspend fun emit(value: OtpDataState) {
        when (value) {
            OtpDataState.Empty -> {
                fragment.binding.apply {
                    VisibilityUtils.b(titleText)
                    VisibilityUtils.b(generateButton)
                    VisibilityUtils.b(emailText)
                    VisibilityUtils.b(phoneText)
                    VisibilityUtils.b(maskedPhone)
                    VisibilityUtils.b(addressLabel)
                    VisibilityUtils.b(addressText)
                    VisibilityUtils.d(otpLoader)
                }
            }
            OtpDataState.OtpNotRequiredState -> {
                // Passing true makes resetState pop this fragment before it adds the PodFragment,
                // but only when an order is loaded.
                fragment.resetState(true)
                VisibilityUtils.b(fragment.binding.otpLoader)
            }
            is OtpDataState.OtpRequiredState -> {
                val otpData = value
                fragment.binding.apply {
                    VisibilityUtils.d(titleText)
                    VisibilityUtils.d(generateButton)
                    // Masking runs only for numbers longer than six characters, so the range 3..5
                    // always exists. For example, "1234567890" becomes "123XXX7890". Shorter or
                    // null phones leave the phone views untouched.
                    if ((otpData.phone?.length ?: 0) > 6) {
                        otpData.phone?.replaceRange(3, 6, "XXX")?.toString()?.let { masked ->
                            maskedPhone.text = masked
                            VisibilityUtils.d(phoneText)
                            VisibilityUtils.d(maskedPhone)
                            otpPrompt.text = fragment.getString(com.microsoft.clarity.qf.e.n)
                        }
                    }

                    // This runs after the phone block, so when both phone and email are present
                    // the email prompt text overwrites the phone one.
                    val email = otpData.email
                    if (email != null) {
                        emailText.text = email
                        VisibilityUtils.d(emailText)
                        otpPrompt.text = fragment.getString(com.microsoft.clarity.qf.e.o)
                    } else {
                        VisibilityUtils.b(fragment.binding.emailText)
                    }
                    // The address views are touched only when the order has a customer address;
                    // otherwise they keep their earlier state.
                    fragment.viewModel.getOrder()?.customerDetails?.customerAddress?.let {
                        addressText.text = it
                        VisibilityUtils.d(addressLabel)
                        VisibilityUtils.d(addressText)
                    }
                    VisibilityUtils.b(otpLoader)
                }
            }
        }
    }
}
