/*
 * Drives the three-step number change from one input field. viewModel.status decides what a submit
 * sends, and the LiveData observers move status forward as each step succeeds, clearing the field
 * for the next entry. The final step stores the new number in the rider preferences, stops the
 * resend timer and leaves the screen. Submit is disabled while loading, so only one request runs
 * at a time. The timer is cancelled both on success and when the view is destroyed.
 */
package `in`.miberel.gandalf.features.supply.profile.mobile_change

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.profile.mobile_change.ChangeMobileViewModel.ChangeMobileStatus

/**
 * The change-mobile screen: the rider enters the new number, then the OTP sent to it, then the OTP
 * sent to the old number; [ChangeMobileViewModel] makes the calls and reports each step.
 */
class ChangeMobileFragment : Hilt_ChangeMobileFragment(R.layout.fragment_change_mobile) {

    private val viewModel: ChangeMobileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.tv_change_mobile_message)
        val input = view.findViewById<EditText>(R.id.et_change_mobile_input)
        val submit = view.findViewById<Button>(R.id.btn_change_mobile_submit)
        val resend = view.findViewById<Button>(R.id.btn_change_mobile_resend)
        val progress = view.findViewById<ProgressBar>(R.id.pb_change_mobile)

        viewModel.message.observe(viewLifecycleOwner) { message.text = it }
        // Submit is off only while loading is exactly true; a null value leaves it enabled.
        viewModel.loading.observe(viewLifecycleOwner) {
            progress.visibility = if (it == true) View.VISIBLE else View.GONE
            submit.isEnabled = it != true
        }
        viewModel.resendCountdown.observe(viewLifecycleOwner) {
            resend.text = getString(R.string.profile_change_mobile_resend_in, it)
        }
        // Once resend becomes available, its label changes from the countdown text back to the
        // plain resend text.
        viewModel.resendEnabled.observe(viewLifecycleOwner) {
            resend.isEnabled = it == true
            if (it == true) resend.setText(R.string.profile_change_mobile_resend)
        }
        viewModel.otpSentToNewNumber.observe(viewLifecycleOwner) {
            if (it == true) {
                // Status moves forward here rather than in the click handler, so a failed request
                // leaves the step unchanged and the same entry can be sent again.
                viewModel.status = ChangeMobileStatus.ENTER_OTP_FOR_NEW_MOBILE_NUMBER
                input.text.clear()
            }
        }
        viewModel.newNumberVerified.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.status = ChangeMobileStatus.ENTER_OTP_FOR_OLD_MOBILE_NUMBER
                input.text.clear()
            }
        }
        viewModel.oldNumberVerified.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.cancelTimer()
                // The new number is saved only after the old number's OTP is accepted, so an
                // abandoned change leaves the stored number as it was.
                RiderPreferences.B().Y1(viewModel.newMobileNumber)
                showLongToast(R.string.profile_change_mobile_done)
                requireActivity().onBackPressed()
            }
        }

        submit.setOnClickListener {
            val text = input.text.toString().trim()
            // Blank input is ignored at every step.
            if (text.isEmpty()) return@setOnClickListener
            when (viewModel.status) {
                ChangeMobileStatus.ENTER_NEW_MOBILE_NUMBER -> viewModel.initiateOtpForNewNumber(text)
                ChangeMobileStatus.ENTER_OTP_FOR_NEW_MOBILE_NUMBER -> viewModel.verifyOtpForNewNumber(text)
                ChangeMobileStatus.ENTER_OTP_FOR_OLD_MOBILE_NUMBER -> viewModel.verifyOtpForOldNumber(text)
            }
        }
        resend.setOnClickListener {
            // The running countdown stops and the OTP goes to the new number again.
            viewModel.resendRequested.value = true
            viewModel.initiateOtpForNewNumber(viewModel.newMobileNumber)
        }
    }

    override fun onDestroyView() {
        // The countdown is stopped whenever the view goes away, not only after a successful
        // change.
        viewModel.cancelTimer()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ChangeMobileFragment = ChangeMobileFragment()
    }
}
