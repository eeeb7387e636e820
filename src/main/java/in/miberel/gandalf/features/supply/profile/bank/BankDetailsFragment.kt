/*
 * Shows a bank-account form (holder name, account number entered twice, IFSC code) for either
 * onboarding or an existing profile, and sends it to BankDetailsViewModel. onCreateView picks the
 * mode from the "welcome_data" argument, fills the form and wires the listeners and LiveData
 * observers. An IFSC must be verified before submit: the verify button calls the view model, and
 * the IFSC LiveData shows or clears the verified state. validateForm gates both verify and submit,
 * and may stop a submit to confirm a phone-style account number. All steps read and write the
 * shared binding, and bankEditAllowed and bankEditIgnoreMessage decide whether the form can be
 * edited.
 */
package `in`.miberel.gandalf.features.supply.profile.bank

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.databinding.BankDetailsBinding
import com.microsoft.clarity.livedata.SettingsNavigator
import com.microsoft.clarity.progress.RiderDialog
import com.microsoft.clarity.res.ColorRes
import com.microsoft.clarity.res.LayoutRes
import com.microsoft.clarity.res.StringRes
import com.microsoft.clarity.session.Session
import com.microsoft.clarity.sheetcallbacks.BottomSheetCallback
import com.microsoft.clarity.sheets.HeaderSheet
import com.microsoft.clarity.textdialog.ShowTextDialog
import com.microsoft.clarity.utils.Toasts
import com.microsoft.clarity.utils.Validator
import com.microsoft.clarity.utils.ViewUtils
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import com.microsoft.clarity.views.toggle
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.dom.WelcomeData
import `in`.miberel.gandalf.features.supply.profile.OnboardingActivity
import `in`.miberel.gandalf.features.supply.profile.bank.models.BankInfo
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import `in`.miberel.gandalf.utils.extensions.getAppColor
import java.util.Locale

class BankDetailsFragment : Hilt_BankDetailsFragment(0) {
    private val pendingState = SettingsNavigator()
    private val viewModel: BankDetailsViewModel by viewModels()
    private var progressDialog: RiderDialog? = null
    /**
     * Starts true so the onboarding path, which never fetches details, can always edit. The
     * profile path overwrites it from fetched data before populateBankInfo reads it.
     */
    private var bankEditAllowed = true
    /**
     * Starts empty, so editMessageText stays hidden unless fetched data brings a non-empty
     * message.
     */
    private var bankEditIgnoreMessage: String? = ""
    private var welcomeData: WelcomeData? = null
    /**
     * Stays null unless welcome data is present. It is then taken from that data only if nothing
     * has set it yet.
     */
    private var requestId: String? = null
    private var inflatedView: View? = null
    private lateinit var binding: BankDetailsBinding

    /**
     * Offsets used by buildAccountNumberMessage: 2 characters get the blue span and 12 get the
     * size and bold spans.
     */
    private val prefixLength = 2
    private val phoneLength = 10
    private val accountNumberLength = 12
    /**
     * Characters assumed between the old and new IFSC in the formatted change message;
     * buildIfscChangeMessage uses it to find where the new IFSC starts.
     */
    private val separatorLength = 4

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.binding = BankDetailsBinding.inflate(inflater)
        inflatedView = inflater.inflate(LayoutRes.top_up_wallet_fragment, container, false)
        // requireArguments throws if the fragment has no arguments, so it must be built through
        // newInstance. Welcome data, when present, is also passed to the hosting
        // OnboardingActivity, which this cast requires.
        if (requireArguments().getSerializable("welcome_data") != null) {
            welcomeData =
                requireArguments().getSerializable("welcome_data") as WelcomeData
            (requireActivity() as OnboardingActivity).setWelcomeData(welcomeData)
        }
        // Onboarding mode shows "do it later" and logs the welcome screen event. Otherwise the
        // button is hidden and the plain screen event is logged.
        if (welcomeData != null) {
            binding.doItLaterButton.show()
            if (!Validator.isFilled(requestId)) {
                requestId = welcomeData!!.requestId
            }
            Analytics.trackScreen(
                getString(StringRes.bank_details_screen_load_welcome),
                BankDetailsFragment::class.simpleName
            )
        } else {
            binding.doItLaterButton.hide()
            Analytics.trackScreen(
                getString(StringRes.bank_details_screen_load),
                BankDetailsFragment::class.simpleName
            )
        }
        // setupView must run before the observers below, because on the profile path it creates
        // the progressDialog that the loading observer shows and hides.
        setupView()
        addIfscWatcher()

        // Result of checkIfscFromApi: data marks the IFSC verified with bank and branch, null puts
        // the field back into the unverified error state.
        viewModel.getBankIfscLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                showIfscDetails(it)
            } else {
                showIfscError()
            }
        }

        // When the API offers a different IFSC, the sheet lets the user adopt it. The current
        // field is also marked unverified, so the old code cannot be submitted.
        viewModel.getNewIfscLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                showIfscChangeSheet(it)
                showIfscError()
            }
        }

        // A failure message is shown in a sheet, and the IFSC is reset to unverified so it must be
        // checked again.
        viewModel.getErrorMessageLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorSheet(it)
                showIfscError()
            }
        }

        // validateForm(true) also demands a verified IFSC and may show the phone-number sheet
        // instead of returning true.
        binding.submitButton.setOnClickListener {
            if (bankEditAllowed && validateForm(true)) {
                submitBankDetails()
            }
        }

        // Editing wipes all four fields and re-enables them, so previously saved details must be
        // typed again. The IFSC watcher then clears any verified state.
        binding.editButton.setOnClickListener {
            if (bankEditAllowed) {
                clearFields()
                setFormEnabled(true, bankEditAllowed)
                binding.editButton.hide()
                binding.submitButton.show()
            }
        }

        binding.doItLaterButton.setOnClickListener {
            if (welcomeData != null) {
                showOnboardingDialog(welcomeData!!)
                Analytics.trackEvent("Do it later on Bank Screen")
            }
        }

        // validateForm(false) checks name, matching account numbers and a non-empty IFSC, but not
        // verification. Only then is the API called, with the verify button disabled until a
        // result arrives.
        binding.verifyIfscButton.setOnClickListener {
            ViewUtils.hideKeyboard(requireContext())

            if (validateForm(false)) {
                binding.bankBranchText.show()
                binding.ifscProgress.show()
                binding.verifyIfscButton.toggle(false)
                binding.ifscVerifiedView.hide()
                viewModel.checkIfscFromApi(binding.ifscLayout.editText!!.text.toString())
            } else {
                showShortToast(getString(StringRes.complete_data_ifsc_message))
            }
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        viewModel.getToastMessageLiveData()
            .observe(viewLifecycleOwner) { Toasts.showToast(requireContext(), it, Toast.LENGTH_SHORT) }
        // On the onboarding path progressDialog stays null until submitBankDetails creates one, so
        // before that these calls do nothing.
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            if (it) {
                progressDialog?.show()
            } else {
                progressDialog?.hide()
            }
        }

        return binding.root
    }

    /**
     * Onboarding fills the form from the welcome data's bankDetails, if any. Otherwise it shows a
     * registered progress dialog and fetches saved details.
     */
    private fun setupView() {
        if (welcomeData != null) {
            welcomeData!!.bankDetails?.bankInfo?.let {
                populateBankInfo(it)
            }
        } else {
            progressDialog =
                RiderDialog(requireContext(), null as RiderDialogData?)
            BaseActivity.registerDialog(progressDialog!!, BankDetailsFragment::class.java.canonicalName)
            viewModel.fetchBankDetails2().observe(viewLifecycleOwner) {
                if (it != null) {
                    // The flags are set before populateBankInfo because it reads both to decide
                    // button state and the edit message.
                    bankEditAllowed = it.isBankEditAllowed
                    bankEditIgnoreMessage = it.bankEditIgnoreMessage
                    populateBankInfo(it)
                    progressDialog?.dismiss()
                }
            }
        }
        val baseActivity = requireActivity() as BaseActivity

        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Locks or unlocks the four text fields. The verify button is always turned off here; typing
     * in the IFSC field shows it again through the IFSC watcher.
     */
    private fun setFormEnabled(isFormEnabled: Boolean, isBankEditAllowed: Boolean) {
        binding.holderNameLayout.editText!!.isEnabled = isFormEnabled
        binding.confirmAccountNumberLayout.editText!!.isEnabled = isFormEnabled
        binding.accountNumberLayout.editText!!.isEnabled = isFormEnabled
        binding.ifscLayout.editText!!.isEnabled = isFormEnabled
        binding.verifyIfscButton.toggle(false)

        // A disallowed edit only greys and disables the edit button. Nothing here re-enables it,
        // so it stays disabled for the rest of this view.
        if (!isBankEditAllowed) {
            binding.editButton.isEnabled = false
            binding.editButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.fly_antiflash_white
                )
            )
        }

        // Each call with true attaches one more confirm-account watcher to the field.
        if (isFormEnabled) {
            addConfirmAccountWatcher()
        }
    }

    /**
     * Shows a "please wait" dialog and keeps it in progressDialog, so the view model's loading
     * LiveData can later hide it.
     */
    private fun submitBankDetails() {
        progressDialog =
            RiderDialog(requireContext(), RiderDialogData().apply {
                title = getString(StringRes.please_wait)
                message = getString(StringRes.bank_details_is_being_submitted)
            }).apply { show() }

        val accountNumber = binding.holderNameLayout.editText!!.text.toString()
        val holderName = binding.accountNumberLayout.editText!!.text.toString()
        val bankIfsc = binding.ifscLayout.editText!!.text.toString()

        Analytics.trackEvent("BANK_ACCOUNT_DETAILS_FORM_SUBMIT")
        // The view model receives the three field texts in this order, plus the welcome data and
        // request id, both of which are null on the profile path.
        viewModel.checkIfscAndUploadData(
            accountNumber,
            holderName,
            bankIfsc,
            welcomeData,
            requestId
        )
    }

    /**
     * Shows a non-cancelable text dialog with the "doing it later" info string passed under the
     * "SHOW_TEXT" key.
     */
    private fun showOnboardingDialog(onboardingData: WelcomeData) {
        val showTextDialog = ShowTextDialog()
        val b = Bundle()
        b.putString("SHOW_TEXT", getString(StringRes.bank_details_doing_later_info))
        showTextDialog.arguments = b
        showTextDialog.isCancelable = false
        showTextDialog.show(
            requireActivity().supportFragmentManager,
            ShowTextDialog::class.java.canonicalName
        )
    }

    /**
     * Every field is checked, so all errors show at once, except that an empty IFSC returns early.
     * With checkIfsc false, a filled IFSC returns the combined result without touching
     * verification.
     */
    private fun validateForm(checkIfsc: Boolean): Boolean {
        var isOk = true

        if (!Validator.isFilled(binding.holderNameLayout.editText!!.text.toString())) {
            binding.holderNameLayout.error = getString(StringRes.hint_account_non_selected)
            binding.holderNameLayout.isErrorEnabled = true
            isOk = false
        } else {
            binding.holderNameLayout.isErrorEnabled = false
        }

        if (!Validator.isFilled(binding.accountNumberLayout.editText!!.text.toString())) {
            binding.accountNumberLayout.error = getString(StringRes.hint_accountNumber_non_selected)
            binding.accountNumberLayout.isErrorEnabled = true
            isOk = false
        } else {

            // The two account entries are compared ignoring case. A mismatch is reported in
            // accountMatchText rather than in the layout's error.
            if (!binding.accountNumberLayout.editText!!.text.toString()
                    .equals(binding.confirmAccountNumberLayout.editText!!.text.toString(), true)
            ) {
                binding.accountMatchText.show()
                binding.accountMatchText.setText(StringRes.account_number_verification_label_not_match)
                binding.accountMatchText.setTextColor(ViewUtils.getColorFromRes(ColorRes.account_mismatch))
                isOk = false
            } else {
                // Entries that match but are under 9 characters fail. For example, "12345678"
                // typed twice has length 8 and shows the verification error text.
                if ((binding.accountNumberLayout.editText!!.text.length < 9) || (binding.confirmAccountNumberLayout.editText!!.text.length < 9)) {
                    binding.accountMatchText.show()
                    binding.accountMatchText.setText(StringRes.account_number_verification_error)
                    binding.accountMatchText.setTextColor(ViewUtils.getColorFromRes(ColorRes.account_mismatch))
                    isOk = false
                } else {
                    binding.accountMatchText.hide()
                    binding.accountNumberLayout.isErrorEnabled = false

                }
            }
        }

        // An empty IFSC returns at once, so the verification check and phone-number check below
        // never run for it.
        val ifscText = binding.ifscLayout.editText!!.text.toString()
        if (!Validator.isFilled(ifscText)) {
            binding.ifscLayout.error = getString(StringRes.hint_ifsc_non_selected)
            binding.ifscLayout.isErrorEnabled = true
            isOk = false
            return isOk
        }

        if (checkIfsc) {
            // The verified view is shown only by showIfscDetails and hidden by any IFSC edit, so
            // its visibility is the "verified" flag.
            if (binding.ifscVerifiedView.visibility != View.VISIBLE) {
                binding.ifscLayout.error = getString(StringRes.hint_ifsc_non_verified)
                binding.ifscLayout.isErrorEnabled = true
                return false
            }
        }

        // The phone-number check runs only when submitting and only when every earlier check
        // passed.
        if (checkIfsc && isOk) {
            binding.ifscLayout.isErrorEnabled = false
            return confirmPhoneNumber(isOk)
        }

        return isOk
    }

    /**
     * Returns false when it opens the confirmation sheet, so the first submit stops. The submit
     * then happens from the sheet's OK button.
     */
    private fun confirmPhoneNumber(isOk: Boolean): Boolean {
        val bankIfsc: Editable? = binding.ifscLayout.editText!!.text
        val bankAccountNum: Editable = binding.accountNumberLayout.editText!!.text
        var isOk1 = isOk

        // An IFSC starting with "pytm" together with a 10-digit account number is treated as a phone number
        if (bankIfsc != null && bankIfsc.startsWith("pytm", true) &&
            bankAccountNum.length == phoneLength
        ) {
            // The 10-digit number is shown in a styled message, and the sheet's single OK button
            // confirms it.
            val builderPhoneNumber = buildAccountNumberMessage(bankAccountNum)

            HeaderSheet(
                SheetHeaderModel(
                    getString(StringRes.phone_number),
                    null,
                    builderPhoneNumber,
                    listOf(getString(StringRes.ok)),
                    true,
                    true
                ),
                object : BottomSheetCallback {
                    override fun onPrimary(bottomSheetDialog: BottomSheetDialog) {
                        super.onPrimary(bottomSheetDialog)
                        // Prepending "91" makes the number 12 characters. For example,
                        // "9876543210" becomes "919876543210", so when validateForm runs again
                        // this branch no longer matches and the submit goes through. The IFSC
                        // field is untouched, so its verified state remains.
                        binding.accountNumberLayout.editText!!.setText("91$bankAccountNum")
                        binding.confirmAccountNumberLayout.editText!!.setText("91$bankAccountNum")
                        if (validateForm(true)) {
                            submitBankDetails()
                        }
                    }
                }
            ).show(requireContext())
            isOk1 = false
        }

        return isOk1
    }

    /**
     * The message is a formatted name line with old and new IFSC filled in, coloured black
     * overall. The spans below assume it starts with the name, then the old IFSC, a 4-character
     * gap and the new IFSC.
     */
    private fun buildIfscChangeMessage(oldIfsc: String, newIfsc: String): SpannableString {
        val nameFormatString = getString(StringRes.bank_dialog_info_oops_desc_0)
        val name = String.format(nameFormatString, Session.getInstance().name)
        val infoMessageString = getString(StringRes.bank_dialog_info_oops_desc_1)
        val messageString = String.format(infoMessageString, name, oldIfsc, newIfsc)
        val message = SpannableString(messageString)
        message.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0, messageString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Example: name 10, old IFSC 11 and new IFSC 11 characters give a 20px size span over
        // 10..36, and the blue bold spans over 25..36. setSpan throws if an end runs past the
        // message length.
        message.setSpan(
            AbsoluteSizeSpan(ViewUtils.px(20)), name.length,
            name.length +
                    oldIfsc.length + separatorLength +
                    newIfsc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            ForegroundColorSpan(getAppColor(ColorRes.fly_blue)),
            name.length + oldIfsc.length + separatorLength,
            name.length + oldIfsc.length + separatorLength +
                    newIfsc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            name.length + oldIfsc.length + separatorLength,
            name.length + oldIfsc.length + separatorLength +
                    newIfsc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return message
    }

    /**
     * The message is a name greeting followed by a line with the account number. The styled range
     * starts where the greeting ends.
     */
    private fun buildAccountNumberMessage(bankAccountNum: Editable): SpannableString {
        val downloadingString = getString(StringRes.phone_challenge_dialog_0)
        val currentDownloadStatusString =
            String.format(downloadingString, Session.getInstance().name)
        val currentStatusString = getString(StringRes.phone_challenge_dialog_1)
        val statusString = String.format(currentStatusString, bankAccountNum)
        val messageString = currentDownloadStatusString + statusString
        val message = SpannableString(messageString)
        message.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0, messageString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With a 30-character greeting, the size and bold spans cover 30..42 (12 characters) and
        // the blue span 30..32 (2 characters). These fixed lengths must fit inside the formatted
        // message, or setSpan throws.
        message.setSpan(
            AbsoluteSizeSpan(ViewUtils.px(20)), currentDownloadStatusString.length,
            currentDownloadStatusString.length + accountNumberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            ForegroundColorSpan(getAppColor(ColorRes.fly_blue)),
            currentDownloadStatusString.length, currentDownloadStatusString.length + prefixLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            currentDownloadStatusString.length,
            currentDownloadStatusString.length + accountNumberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return message
    }

    /**
     * Gives live match feedback while the confirm field is enabled and non-empty, comparing with
     * the account number ignoring case. It hides the feedback when the field is empty or locked.
     */
    private fun addConfirmAccountWatcher() {
        binding.confirmAccountNumberLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (Validator.isFilled(s.toString()) && binding.confirmAccountNumberLayout.editText!!.isEnabled) {
                    binding.accountMatchText.show()
                    if (binding.accountNumberLayout.editText!!.text.toString()
                            .equals(s.toString(), true)
                    ) {
                        binding.accountMatchText.setText(StringRes.account_number_verification_label_match)
                        binding.accountMatchText.setTextColor(ViewUtils.getColorFromRes(ColorRes.account_match))
                    } else {
                        binding.accountMatchText.setText(StringRes.account_number_verification_label_not_match)
                        binding.accountMatchText.setTextColor(ViewUtils.getColorFromRes(ColorRes.account_mismatch))
                    }
                } else {
                    binding.accountMatchText.hide()
                }
            }
        })
    }

    /**
     * Any change to the IFSC text, including setText from populateBankInfo, clearFields or the
     * new-IFSC sheet, drops the verified state and shows the verify button again.
     */
    private fun addIfscWatcher() {
        binding.ifscLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.bankBranchText.hide()
                binding.verifyIfscButton.show()
                binding.ifscProgress.hide()
                binding.ifscVerifiedView.hide()
            }
        })
    }

    private fun clearFields() {
        binding.holderNameLayout.editText?.setText(null)
        binding.accountNumberLayout.editText?.setText(null)
        binding.confirmAccountNumberLayout.editText?.setText(null)
        binding.ifscLayout.editText?.setText(null)
    }

    /**
     * The current IFSC is upper-cased only for display in the message. OK writes the new code into
     * the field, which through the IFSC watcher clears verification. The submit then uses
     * validateForm(false), which does not need a verified IFSC.
     */
    private fun showIfscChangeSheet(newIfsc: String) {
        val oldIfsc = binding.ifscLayout.editText!!.text.toString().uppercase(Locale.getDefault())
        val builderIfsc = buildIfscChangeMessage(oldIfsc, newIfsc)
        HeaderSheet(
            SheetHeaderModel(
                getString(StringRes.new_ifsc_code_obtained),
                null,
                builderIfsc,
                listOf(getString(StringRes.ok)),
                true,
                true
            ),

            object : BottomSheetCallback {
                override fun onPrimary(bottomSheetDialog: BottomSheetDialog) {
                    super.onPrimary(bottomSheetDialog)
                    binding.ifscLayout.editText!!.setText(newIfsc)
                    if (validateForm(false)) {
                        submitBankDetails()
                    }
                }
            }

        ).show(requireContext())
    }

    /**
     * SheetListener adds nothing, so the sheet's buttons keep the callback's default behaviour.
     */
    private fun showErrorSheet(errorMsg: String) {
        HeaderSheet(SheetHeaderModel(
            getString(StringRes.oops),
            null,
            errorMsg,
            listOf(getString(StringRes.okay)),
            true,
            true
        ),
            SheetListener()).show(requireContext())
    }

    /**
     * The !! throws for null input. Saved details count as present only when the account number is
     * filled. They then fill both account fields with the same value, lock the form and swap
     * submit for edit.
     */
    private fun populateBankInfo(uploadedBankInfo: BankInfo?) {

        if (Validator.isFilled(uploadedBankInfo!!.accountNumber)) {
            binding.holderNameLayout.editText!!.setText(uploadedBankInfo.holderName)
            binding.accountNumberLayout.editText!!.setText(uploadedBankInfo.accountNumber)
            binding.confirmAccountNumberLayout.editText!!.setText(uploadedBankInfo.accountNumber)
            binding.ifscLayout.editText!!.setText(uploadedBankInfo.ifsc)
            binding.submitButton.hide()
            binding.editButton.show()
            setFormEnabled(false, bankEditAllowed)
        } else {
            // Without saved details the form is editable and edit is treated as allowed, whatever
            // the bankEditAllowed field holds.
            setFormEnabled(isFormEnabled = true, isBankEditAllowed = true)
        }

        if (Validator.isFilled(bankEditIgnoreMessage)) {
            binding.editMessageText.show()
            binding.editMessageText.text = bankEditIgnoreMessage
        } else {
            binding.editMessageText.hide()
        }
    }

    /**
     * Branch text is the bank name, a comma and a tab, then the branch, for example "Bank,\tMain
     * Road". The verify button stays disabled until the IFSC is edited.
     */
    private fun showIfscDetails(bankIfscData: BankIfscData) {
        binding.bankBranchText.show()
        binding.bankBranchText.text =
            bankIfscData.bankName + ",\t" + bankIfscData.bankBranch
        binding.verifyIfscButton.toggle(false)
        binding.ifscProgress.hide()
        binding.ifscVerifiedView.show()
        binding.ifscLayout.isErrorEnabled = false
    }

    /**
     * Puts the IFSC into the unverified state: the verify button is visible again, and submit is
     * blocked by validateForm(true) until a new check succeeds.
     */
    private fun showIfscError() {
        binding.bankBranchText.text = ""
        binding.bankBranchText.hide()
        binding.verifyIfscButton.show()
        binding.ifscProgress.hide()
        binding.ifscVerifiedView.hide()
        binding.ifscLayout.error = getString(StringRes.hint_ifsc_non_verified)
        binding.ifscLayout.isErrorEnabled = true
    }

    private class SheetListener : BottomSheetCallback

    /**
     * Stores welcomeData under "welcome_data" even when it is null. onCreateView then takes the
     * profile path, because getSerializable returns null.
     */
    companion object {
        @JvmStatic
        fun newInstance(welcomeData: WelcomeData?): BankDetailsFragment {
            val bundle = Bundle()
            bundle.putSerializable("welcome_data", welcomeData)
            val fragment = BankDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
