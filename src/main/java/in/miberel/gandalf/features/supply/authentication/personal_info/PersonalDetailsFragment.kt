/*
 * Collects a rider's name and gender during onboarding, checks them and sends them to
 * authViewModel. onViewCreated sets up the clickable terms text, the view-model observers, the
 * click listeners and the document list. If a login request id is present it starts login. It then
 * fills the list from the cached required-document value, or asks for onboarding status when that
 * value has no data. Observers prefill the name and gender. The bottom-sheet gender picker stores
 * an ordinal in selectedGender, which the submit handler checks after the name and two checkboxes
 * before submitPersonalDetails logs and saves. The binding exists only between onCreateView and
 * onDestroyView, and analytics event names depend on whether the current city is in metroCities.
 */
package `in`.miberel.gandalf.features.supply.authentication.personal_info

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Fm.L1
import com.microsoft.clarity.Fm.j0
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.ao.VisibilityUtils
import `in`.miberel.gandalf.core.coreConstants.AppLocale
import `in`.miberel.gandalf.features.supply.authentication.*
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.faq.OnBoardingFaqDialog
import `in`.miberel.gandalf.utils.extensions.isNotBlank
import `in`.miberel.gandalf.utils.extensions.openPdf
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.showToastWithDuration
import java.util.HashMap
import java.util.Locale

class PersonalDetailsFragment : BaseAuthenticationFragment(0) {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter applies !! to it,
     * so any use outside that window throws.
     */
    private var _binding: L1? = null

    /**
     * Matched with List.contains, which is exact and case-sensitive. "Pune" counts as metro, but
     * "pune" or a city missing from this list does not.
     */
    val metroCities = arrayListOf(
        "Delhi",
        "Gurgaon",
        "Noida",
        "Ghaziabad",
        "Faridabad",
        "Mumbai",
        "Navi Mumbai",
        "Pune",
        "Bengaluru",
        "Hyderabad",
        "Chennai",
        "Kolkata"
    )

    private val binding get() = _binding!!

    // RecyclerView
    private val adapter by lazy { com.microsoft.clarity.Kl.RequiredDocumentsAdapter() }
    /**
     * Sentinel meaning "nothing chosen". GENDER ordinals start at 0, so -1 can never equal a real
     * selection.
     */
    private val noGenderValue = -1
    var selectedGender = noGenderValue

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = L1.c(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-scoped adapter before the binding is dropped, so the destroyed
        // view no longer holds it.
        binding.k.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTermsText()          // Clickable T&C
        observeViewModel()
        bindListeners()           // Click listeners
        setupRecycler()


        // Login runs only when a request id is already present; a blank id skips it.
        if (authViewModel.loginRequestId.isNotBlank()) {
            authViewModel.login()
        }

        // Cached value read once. With docData the adapter is filled at once; with no value or no
        // docData the fragment requests onboarding status instead, and the observer registered
        // earlier fills the list whenever a document with data arrives.
        val requiredDoc = authViewModel.getRequiredDocument().value

        if ((requiredDoc != null) && (requiredDoc.docData != null)) {
            adapter.m(requiredDoc.docData)
        } else {
            authViewModel.getOnboardingStatus(authViewModel.getMobile(), true)
        }

        // Chooses the screen-view event. For example, current city "Mumbai" logs the _METRO
        // variant and any unlisted city logs the plain one.
        if (metroCities.contains(authViewModel.getCurrentCity())) {
            trackEvent("ONBOARDING_PERSONAL_INFO_SCREEN_METRO")
        } else {
            trackEvent("ONBOARDING_PERSONAL_INFO_SCREEN")
        }
    }

    private fun setupRecycler() {
        binding.u.setProgress(25)
        binding.k.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@PersonalDetailsFragment.adapter
        }
    }

    private fun observeViewModel() {
        authViewModel.getLoading().observe(viewLifecycleOwner) { show ->
            run {
                if (show) {
                    VisibilityUtils.d(binding.j)
                } else VisibilityUtils.a(binding.j, true)
            }
        }
        authViewModel.getRequiredDocument().observe(viewLifecycleOwner) { doc ->
            doc?.docData?.let {
                adapter.m(it)
            }

        }
        // A non-null name is written into h_3. A gender of -1 shows the placeholder string on
        // binding.c, and any other value goes through setGender, which also logs a gender event.
        authViewModel.getRiderOnboardingData().observe(viewLifecycleOwner) { data ->
            data?.apply {
                basicDetails.name?.let { riderName ->
                    binding.h_3.setText(riderName)
                }
                basicDetails.gender?.toInt()?.let { g ->
                    if (g != noGenderValue) setGender(g) else binding.c.text =
                        getString(com.microsoft.clarity.Em.n.bj)
                }
            }
        }
    }

    private fun bindListeners() {
        with(binding) {
            i.setOnClickListener {
                authViewModel.navigateTo("ONBOARDING_HOME")
            }

            // Ticking binding.d clears its error and unticking logs an event. Submit refuses to
            // proceed while it is unticked.
            d.setOnCheckedChangeListener { _, isChecked ->
                UiHelpers.w(requireContext())
                if (isChecked) {
                    d.error = null
                } else trackEvent("ONBOARDING_PERSONAL_INFO_UNCHECKBOX")
            }

            // Unlike d, binding.f is not required for submit; its state is only reported as
            // whatsapp_enabled.
            f.setOnCheckedChangeListener { _, isChecked ->
                UiHelpers.w(requireContext())
                if (isChecked) {
                    f.error = null
                }
            }

            // Checks run in order and only the first failure is reported: blank name, fewer than 6
            // characters, binding.e unticked, binding.d unticked, no gender. Length is not
            // trimmed, so "  ab  " (6 characters) passes while "abcde" fails.
            b_3.setOnClickListener {
                UiHelpers.w(requireActivity())
                h_3.error = null

                val txt = h_3.text
                when {
                    txt.isNullOrBlank() -> {
                        h_3.error = getString(com.microsoft.clarity.Em.n.u9)
                        showToastWithDuration(com.microsoft.clarity.Em.n.u9)
                        trackEvent(
                            eventType = "Personal_info_add_click",
                            "status" to "Fail",
                            "reason" to "Empty Name"
                        )
                    }

                    txt.length < 6 -> {
                        h_3.error = getString(com.microsoft.clarity.Em.n.v9)
                        showToastWithDuration(com.microsoft.clarity.Em.n.v9)
                        trackEvent(
                            eventType = "Personal_info_add_click",
                            "status" to "Fail",
                            "reason" to "Min Name Error"
                        )

                    }

                    // This branch shows a message through FragmentHelpers and, unlike the other
                    // failure branches, logs no event.
                    !binding.e.isChecked -> {
                        com.microsoft.clarity.ao.FragmentHelpers.f(this@PersonalDetailsFragment,"You need to accept our terms and conditions before proceeding.")
                    }

                    !binding.d.isChecked -> {
                        d.error = getString(com.microsoft.clarity.Em.n.Ee)
                        showToastWithDuration(com.microsoft.clarity.Em.n.Ee)
                        trackEvent(
                            eventType = "Personal_info_add_click",
                            "status" to "Fail",
                            "reason" to "Unchecked Whatsapp Checkbox"

                        )
                    }

                    selectedGender == noGenderValue -> {
                        showToastWithDuration(com.microsoft.clarity.Em.n.Ie)
                        trackEvent(
                            eventType = "Personal_info_add_click",
                            "status" to "Fail",
                            "reason" to "Not selected gender"
                        )

                    }
                    else -> submitPersonalDetails(
                        nameText = txt.toString(),
                        gender = selectedGender
                    )
                }
            }

            n.setOnClickListener {
                // The call-center number is the LiveData's current value, which can be null if
                // nothing has been posted yet.
                OnBoardingFaqDialog(
                    requireContext(),
                    phoneNumber = authViewModel.getCallCenterNumber().value
                ).show()
                trackEvent("ONBOARDING_PERSONAL_INFO_HELP_CLICK")
            }

            // The watcher is given this binding instance, so it writes to the same h_3 it
            // observes.
            h_3.addTextChangedListener(
                NameTextWatcher(
                    this,
                    this@PersonalDetailsFragment
                )
            )
            c.setOnClickListener {
                showGenderDialog()
            }
        }
    }

    //Name Text Watcher common class
    class NameTextWatcher(
        private val binding: L1,
        private val fragment: PersonalDetailsFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Any edit clears the name error. The attempt event fires whenever the length lands on
         * exactly 1, for example when typing the first letter into an empty field, or when
         * deleting from 2 characters down to 1, so it can be logged more than once.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.h_3.error = null
            if (s?.length == 1) {
                fragment.trackEvent("ONBOARDING_PERSONAL_INFO_NAME_ATTEMPT")
            }
        }
    }


    /**
     * Declared inner so it can reach the fragment's binding and context. Tapping the link also
     * ticks binding.e, which the submit handler requires.
     */
    inner class TermsClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            binding.e.isChecked = true
            openTermsPdf()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }

        private fun openTermsPdf() {
            // The URL comes from the remote-config key TERMS_AND_CONDITIONS_PDF and is read again
            // for openPdf. The intent types it as a PDF and sets NO_HISTORY.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    Uri.parse(
                        FirebaseRemoteConfig.getInstance().getString("TERMS_AND_CONDITIONS_PDF")
                    ),
                    "application/pdf"
                )
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            }
            openPdf(
                FirebaseRemoteConfig.getInstance().getString("TERMS_AND_CONDITIONS_PDF"),
                null,
                intent,
                requireContext()
            )
        }

    }

    private fun setupTermsText() {

        val baseString = "I agree to the Terms and Conditions."
        val textWithoutDot = "Terms and Conditions."
        val spannable = SpannableString(baseString)
        // indexOf returns 15 and end is 15 + 21 = 36, the full string length, so the link and the
        // blue colour also cover the trailing period.
        val start = baseString.indexOf(textWithoutDot)
        val end = start + textWithoutDot.length

        val clickableSpan = TermsClickableSpan()
        val color = ForegroundColorSpan(Color.BLUE)

        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.e.text = spannable
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.e.movementMethod = LinkMovementMethod.getInstance()
    }

    /*Tracks the add click and saves the rider's name, language and gender*/
    private fun submitPersonalDetails(nameText: String, gender: Int) {
        // Both branches send the same parameters and differ only in event name, chosen by the same
        // metro check as the screen event.
        if (metroCities.contains(authViewModel.getCurrentCity())) {
            trackEvent(
                eventType = "Personal_info_add_click_metro",
                "mobile_number" to authViewModel.getMobile().orNotAvailable(),
                "whatsapp_enabled" to binding.f.isChecked,
                "status" to "Success",
                "gender" to gender,
                "city_name" to authViewModel.getCurrentCity()
            )
        } else {
            trackEvent(
                eventType = "Personal_info_add_click",
                "mobile_number" to authViewModel.getMobile().orNotAvailable(),
                "whatsapp_enabled" to binding.f.isChecked,
                "status" to "Success",
                "gender" to gender,
                "city_name" to authViewModel.getCurrentCity()
            )
        }

        // Hindi app locale maps to 2; every other locale maps to 1.
        val langCode =
            if (AppLanguage.d(requireContext()) == AppLocale.HI) 2 else 1
        // Order of side effects: the name is saved through RiderPreferences, then the Truecaller
        // profile call runs, then basic details are sent with the name alert flag set.
        com.microsoft.clarity.ti.RiderPreferences.B().s2(nameText)
        authViewModel.createTruecallerProfile(nameText)
        authViewModel.addRiderBasicDetails(
            riderName = nameText,
            showRiderNameAlert = true,
            prefLangValue = langCode,
            gender = gender
        )
    }

    private fun showGenderDialog() {
        val dialog = BottomSheetDialog(requireContext(), com.microsoft.clarity.Em.o.b)
        val dialogBinding = j0.c(LayoutInflater.from(requireContext()))
        dialog.apply {
            setCancelable(true)
            setContentView(dialogBinding.root)
            val dismiss = dialogBinding.b_3
            val male = dialogBinding.d
            val female = dialogBinding.c
            val transgender = dialogBinding.i
            val nonBinary = dialogBinding.e
            val others = dialogBinding.f

            // Pre-checks the option matching the current selection, so reopening the sheet shows
            // the earlier choice.
            if (selectedGender != noGenderValue) {
                when (selectedGender) {
                    GENDER.MALE.ordinal -> {
                        male.isChecked = true
                    }

                    GENDER.FEMALE.ordinal -> {
                        female.isChecked = true
                    }

                    GENDER.OTHERS.ordinal -> {
                        others.isChecked = true
                    }

                    GENDER.TRANSGENDER.ordinal -> {
                        transgender.isChecked = true
                    }

                    GENDER.NON_BINARY.ordinal -> {
                        nonBinary.isChecked = true
                    }
                }
            }

            // Each option closes the sheet and then calls setGender with its ordinal. The dismiss
            // button below only closes it and leaves selectedGender unchanged.
            male.setOnClickListener {
                dialog.dismiss()
                this@PersonalDetailsFragment.setGender(GENDER.MALE.ordinal)
            }

            female.setOnClickListener {
                dialog.dismiss()
                this@PersonalDetailsFragment.setGender(GENDER.FEMALE.ordinal)
            }

            transgender.setOnClickListener {
                dialog.dismiss()
                this@PersonalDetailsFragment.setGender(GENDER.TRANSGENDER.ordinal)
            }

            nonBinary.setOnClickListener {
                dialog.dismiss()
                this@PersonalDetailsFragment.setGender(GENDER.NON_BINARY.ordinal)
            }

            others.setOnClickListener {
                dialog.dismiss()
                this@PersonalDetailsFragment.setGender(GENDER.OTHERS.ordinal)
            }

            dismiss.setOnClickListener {
                dialog.dismiss()
            }
            show()
        }
    }

    /**
     * Shows the localized label, recolours binding.c, stores the ordinal and logs it. The prefill
     * observer uses this same path, so a prefilled gender is logged too.
     */
    fun setGender(gender: Int) {
        val genderStringValue = getGenderLabels()
        binding.c.text = genderStringValue[gender]
        binding.c.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.microsoft.clarity.Em.d.e
            )
        )
        selectedGender = gender
        trackGender(gender)
    }

    /**
     * Keyed by GENDER ordinal. The labels come from string resources, so they follow the app
     * language, while the keys stay fixed.
     */
    fun getGenderLabels(): HashMap<Int, String> {
        return (hashMapOf(
            GENDER.MALE.ordinal to getString(com.microsoft.clarity.Em.n.b8),
            GENDER.FEMALE.ordinal to getString(com.microsoft.clarity.Em.n.j5),
            GENDER.OTHERS.ordinal to getString(com.microsoft.clarity.Em.n.jd),
            GENDER.TRANSGENDER.ordinal to getString(com.microsoft.clarity.Em.n.Zj),
            GENDER.NON_BINARY.ordinal to getString(com.microsoft.clarity.Em.n.Qa)
        ))
    }

    fun trackGender(gender: Int) {
        // Fixed English names keep analytics independent of the UI language.
        val genderStringValue = hashMapOf(
            GENDER.MALE.ordinal to "Male",
            GENDER.FEMALE.ordinal to "Female",
            GENDER.OTHERS.ordinal to "Others",
            GENDER.TRANSGENDER.ordinal to "Transgender / Third-Gender",
            GENDER.NON_BINARY.ordinal to "Non-Binary"
        )
        trackEvent(
            "ONBOARDING_PERSONAL_INFO_GENDER",
            "gender" to genderStringValue[gender]!!.lowercase(Locale.ROOT)
        )
    }

    /**
     * The ordinals are the stored and submitted gender values: MALE 0, FEMALE 1, OTHERS 2,
     * TRANSGENDER 3, NON_BINARY 4. Reordering the entries changes what is sent and how prefilled
     * values map.
     */
    enum class GENDER {
        MALE,
        FEMALE,
        OTHERS,
        TRANSGENDER,
        NON_BINARY
    }
}
