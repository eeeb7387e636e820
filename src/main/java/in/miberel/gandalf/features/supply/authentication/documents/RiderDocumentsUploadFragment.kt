/*
 * Runs the onboarding screen where a rider picks a vehicle and supplies documents, their ID
 * numbers and a selfie. Vehicle details from the shared authViewModel fill both the vehicle grid
 * and the document list. Tapping a document first requests camera permission, then opens the
 * HyperSnap document capture, the face liveness capture or the in-house file picker, and document
 * files end in viewModel.uploadDocumentToServer. Upload, verification and selfie outcomes come
 * back as viewModel LiveData events that drive three result dialogs, whose callbacks retry a
 * capture, rerun liveness or move the flow on. A rejected ID can open a reclaim path that
 * re-uploads the last picked file or resends the ID.
 */
package `in`.miberel.gandalf.features.supply.authentication.documents

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HyperSnapParams

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.miberel.filepicker.data.enums.CameraType
import com.miberel.filepicker.data.struture.BasicConfiguration
import com.miberel.filepicker.data.struture.CameraConfiguration
import com.miberel.filepicker.data.struture.FileManagerConfiguration
import com.miberel.filepicker.data.struture.FilePickerConfiguration
import com.miberel.filepicker.ui.fragments.FilePickerBottomSheet

import dagger.hilt.android.AndroidEntryPoint

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RouteApi
import `in`.miberel.gandalf.features.supply.authentication.models.Document
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import `in`.miberel.gandalf.features.supply.authentication.verification.config.BelrabexConfigurations
import `in`.miberel.gandalf.features.supply.authentication.verification.config.OnBoardingDocumentsUploadViewModel
import `in`.miberel.gandalf.features.supply.faq.FaqDialog
import `in`.miberel.gandalf.features.supply.profile.model.DocumentTypes
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.observeSafely
import `in`.miberel.gandalf.utils.extensions.showToast

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The overrides D0, A1, N0 and y1 come from the two listener interfaces below; the vehicle adapter
 * is constructed with this fragment as its listener, and the rejection sheet also receives it.
 */
@AndroidEntryPoint
class RiderDocumentsUploadFragment :
    Hilt_RiderDocumentsUploadFragment(com.microsoft.clarity.Em.h.I2),
    com.microsoft.clarity.Qk.DocumentRejectionListener, com.microsoft.clarity.Fl.VehicleSelectionListener {

    private val binding by com.microsoft.clarity.Mn.a.a(this, com.microsoft.clarity.Fm.d2::a)
    private val viewModel by viewModels<OnBoardingDocumentsUploadViewModel>()
    /**
     * True only right after selectDefaultVehicle has picked index 0 itself. A user tap on a
     * vehicle or hiding the sheet clears it. While it is true, y1 leaves the document list
     * untouched.
     */
    private var isVehicleDefaultSelected = false

    private lateinit var vehicleAdapter: com.microsoft.clarity.Fl.P

    /**
     * -1 means no document type has reported an ID yet, and the text watcher ignores edits until
     * the adapter's third callback sets a real type.
     */
    private var selectedDocumentType: Int = -1
    /**
     * Set in onDocumentSelected; readers check isInitialized because a capture result or failure
     * can be observed before any document was tapped in this instance.
     */
    private lateinit var currDocument: RiderDocument
    private var currentDocumentId: String? = null


    private lateinit var riderDocumentAdapter: com.microsoft.clarity.Fl.h

    private var submitAttempted = false
    /**
     * Callbacks of the selfie result dialog: a reruns the liveness check, b reloads the screen.
     */
    private val listener = object : com.microsoft.clarity.Sl.SelfieUploadDialog.a {
        override fun a() {
            startLivenessCheck()
        }

        override fun b() {
            authViewModel.refreshScreen()
        }
    }

    /**
     * Callbacks of the document upload dialog; b receives the document type to capture again, and
     * c and d hand the reclaim data to authViewModel or drop the reclaim flow.
     */
    private val reclaimListener = object : com.microsoft.clarity.Rl.DocumentUploadDialog.a {
        override fun a() {
            authViewModel.refreshScreen()
        }

        override fun b(position: Int) {
            startDocumentCapture(position)
        }

        override fun c(reclaimAccountDataHolder: ReclaimAccountDataHolder) {
            authViewModel.trackReclaimReget(reclaimAccountDataHolder)
        }

        override fun d() {
            authViewModel.discardReclaimFlow()
        }
    }

    /**
     * Callbacks of the verification dialog: a reruns liveness, b logs a successful submit and
     * advances the flow to the POLICY step.
     */
    private val uploadActionFragment = object : com.microsoft.clarity.Nl.DocumentsSubmitDialog.a {
        override fun a() {
            startLivenessCheck()
        }

        override fun b() {
            trackEvent(
                "ONBOARDING_DOCUMENT_UPLOAD_FORM_SUBMIT",
                "status" to "Success",
                "failure_type" to "NA",
                "errors" to "NA"
            )
            authViewModel.moveToStep("POLICY")
        }

    }

    /**
     * HyperSnap is initialised here, before any capture can start from the view. The back callback
     * is tied to this fragment's lifecycle, so it only intercepts back presses while the fragment
     * is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHyperSnap()
        syncFcmToken()
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
                analytics.Analytics.logEvent("ONBOARDING_DOC_SCREEN_BACK")
            }
        })
    }

    /**
     * Registering under the same key again on every resume replaces the previous listener rather
     * than adding one. Picker results delivered while the fragment is stopped are held until it
     * starts.
     */
    override fun onResume() {
        super.onResume()
        setFragmentResultListener("file-picker") { _, bundle ->
            val filePickerFile = bundle.getSerializable("file") as File
            val source = bundle.getString("SOURCE", "unresolved")
            val cropped = bundle.getBoolean("IS_CROPPED", false)
            val argsBundle = bundle.getBundle("META_DATA")
            // document_type is read from the META_DATA bundle that buildMetaDataBundle attached
            // when the picker was opened, so the upload targets the document the picker was shown
            // for; uploadDocument requires it to be non-null.
            val docType = argsBundle?.getInt("document_type")
            // Picker results pass true as enableCaching, while BelraBex captures and reclaim
            // uploads pass false.
            val compress = true

            // The file and its source are kept on the view model so proceedReclaim can upload the
            // same file again if the ID is later reclaimed.
            viewModel.selectedFile = filePickerFile

            viewModel.uploadSource = source
            uploadDocument(filePickerFile, docType, source!!, compress, cropped)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on a vehicle clears the default-selection flag, stores the vehicle in
        // authViewModel and, when it has a name, persists that name under RIDER_VEHICLE_TYPE.
        vehicleAdapter = com.microsoft.clarity.Fl.P(requireActivity(), { vehicle ->
            isVehicleDefaultSelected = false
            authViewModel.selectedVehicle().o(vehicle)
            vehicle?.name?.let { name ->
                trackEvent("ONBOARDING_DOC_VEHICLE_CLICK", "vehicle_type" to name)
                saveVehicleType(name)
            }
        }, this)
        // Three adapter callbacks: an image tap goes through the camera permission request, an ID
        // field click is only tracked, and an ID report is mirrored into binding.g.
        riderDocumentAdapter = com.microsoft.clarity.Fl.h({ doc, docId ->
            requestCameraPermission(doc, docId)
        }, { docInput ->
            docInput?.let {
                trackEvent(
                    "DOCUMENT_ID_INPUT_FIELD_CLICK",
                    "document_name" to it
                )
            }
        }, { documentType, id ->
            selectedDocumentType = documentType
            // setText fires the watcher set in setupViews, which sends the text back to
            // riderDocumentAdapter.h0, so comparing first avoids re-setting an unchanged value.
            // The cursor is then placed after the last character.
            if (binding.g.text.toString() != id) {
                binding.g.setText(id)
                binding.g.setSelection(binding.g.length())
                com.microsoft.clarity.Vn.UiHelpers.I(context)
            }
        })
        // These companion values are rewritten on every view creation and shared by all instances.
        // Reading them before any instance has reached this point throws
        // UninitializedPropertyAccessException.
        titlePrefix = resources.getString(com.microsoft.clarity.Em.n.W5) + " "
        titleSuffix = resources.getString(com.microsoft.clarity.Em.n.V5) + " "
        observeViewModel()
        setupViews()
        setupResultDialogs()
        authViewModel.refreshScreen()
        // Loads data for whatever step authViewModel reports as current, with the second argument
        // passed as true.
        authViewModel.loadStepData(authViewModel.currentStep(), true)
        binding.l.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
        binding.l.adapter = riderDocumentAdapter

        // Scrolling hides the keyboard and drops the focus
        binding.f.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            requireActivity().currentFocus?.let {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
                it.clearFocus()
            }

        })
        trackEvent("ONBOARDING_DOC_SCREEN")
    }

    /**
     * Wrapped in with(binding), so the bare one-letter names below are binding members.
     */
    private fun observeViewModel() = with(binding) {
        viewModel.reclaimSubmitted.observe(viewLifecycleOwner) {
            if (it && isAdded) {
                // Reloads the current destination
                val destinationId = findNavController().currentDestination?.id
                // Popping the destination inclusively and navigating to the same id builds a fresh
                // instance, so every field of this fragment starts over after a reclaim submit.
                findNavController().popBackStack(destinationId!!, true)
                findNavController().navigate(destinationId)
            }
        }
        // A non-null holder opens the rejection sheet with this fragment as its listener and the
        // holder's routeApi, which later reaches A1 and proceedReclaim.
        authViewModel.reclaimData.observeSafely(viewLifecycleOwner) { holder ->
            if (holder != null) {
                com.microsoft.clarity.Qk.DocumentRejectionSheet(
                    requireContext(),
                    this@RiderDocumentsUploadFragment,
                    com.microsoft.clarity.Qk.DocumentRejectionSheet.c(holder)!!,
                    holder.routeApi
                ).b()
            }
        }
        authViewModel.duplicateDocumentId.observe(viewLifecycleOwner) { error ->
            riderDocumentAdapter.g0(
                error.inputDocumentId,
                error.documentType,
                error.message
            )
        }
        // IDs entered in the list are sent with the current reclaimFlow flag, so after the user
        // accepts the reclaim dialog they go out with true.
        riderDocumentAdapter.F().observe(viewLifecycleOwner) {
            authViewModel.submitDocumentIdToPan(it.id, it.documentType, viewModel.reclaimFlow)
        }
        riderDocumentAdapter.z().observe(viewLifecycleOwner) {
            hideVehicleSheetDown()
        }
        // The list is first filled with the first vehicle's documents. Then, if no valid selection
        // exists yet, the grid is loaded and the stored vehicleType index is selected. For
        // example, 2 selects index 2, while null or -1 falls back to selectDefaultVehicle. With a
        // valid selection, only refreshDocs runs.
        authViewModel.vehicleDetails.observe(viewLifecycleOwner) { detail ->
            if (detail == null) return@observe
            showDocuments(
                detail.vehicles.first().documents,
                detail
            )
            if (!isVehicleSelectionValidAndDlChecked()) {
                vehicleAdapter.u(detail.vehicles)
                val vehicleType = detail.vehicleType
                if (vehicleType != null && vehicleType >= 0) {
                    vehicleAdapter.t(vehicleType)
                } else {
                    selectDefaultVehicle()
                }
            } else {
                refreshDocs()
            }
        }
        // startIndex and endIndex both equal the length after "Choose your vehicle* ", which is 21
        // characters. As a result, both spans cover only the appended c8 string, drawing it at 0.6
        // size in colour o1.
        val spb = SpannableStringBuilder()
        spb.append("Choose your vehicle")
        spb.append("* ")
        val span1 = RelativeSizeSpan(0.6f)
        val startIndex = spb.length
        val foregroundcolor: Int =
            ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.o1)
        val span = ForegroundColorSpan(foregroundcolor)
        val endIndex = spb.length
        spb.append(resources.getString(com.microsoft.clarity.Em.n.c8))
        spb.setSpan(span, endIndex, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spb.setSpan(span1, startIndex, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        o.text = SpannedString(spb)


        k.setOnClickListener { toggleSheet() }

        // A chosen vehicle re-renders the list with its own documents and cycle flag. Until
        // vehicleDetails has a value, there is no onboarding data to match against, so nothing is
        // drawn.
        authViewModel.selectedVehicle().observe(viewLifecycleOwner) {
            if (it != null) {
                authViewModel.vehicleDetails.value?.let { detail ->
                    showDocuments(it.documents, detail, it.isCycle())
                }
            }
        }

        // While loading, binding.i shows its shimmer; when loading ends, the shimmer is stopped
        // and hidden.
        authViewModel.progressLoading.observe(viewLifecycleOwner) {
            if (it) {
                com.microsoft.clarity.On.ViewHelpers.c(i, false)
                i.showShimmer(true)
            } else {
                com.microsoft.clarity.On.ViewHelpers.c(i, true)
                i.stopShimmer()
                i.hideShimmer()
            }
        }

        // LiveData replays its last value to new observers, so the value is cleared after use to
        // keep it from being applied again. Without a tapped document the value stays pending.
        authViewModel.updateDocumentId.observe(viewLifecycleOwner) {
            if (it != null && this@RiderDocumentsUploadFragment::currDocument.isInitialized) {
                riderDocumentAdapter.k0(currDocument.documentType, it)
                authViewModel.updateDocumentId.o(null)
            }

        }

        // Only applied when both the update and its documentId are present; otherwise the value is
        // left as it is.
        authViewModel.updateDocumentFront.observe(viewLifecycleOwner) {
            if (it != null) {
                val documentId = it.documentId
                if (documentId != null) {
                    riderDocumentAdapter.j0(it.documentType, documentId)
                    authViewModel.updateDocumentFront.o(null)
                }
            }
        }


        // The keys are passed to i0 as-is; entries whose value is empty are skipped, and a null
        // map does nothing.
        authViewModel.observeDocErrors().observe(viewLifecycleOwner) {
            it?.forEach { entry ->
                if (entry.value.isNotEmpty()) riderDocumentAdapter.i0(entry.key, entry.value)
            }

        }
    }

    /**
     * Each dialog is built once per view and reused for every event of its stream; a null event
     * fails the non-null assertion.
     */
    private fun setupResultDialogs() {
        val reclaimDialog = com.microsoft.clarity.Rl.DocumentUploadDialog(requireContext(), reclaimListener)
        viewModel.documentEvents.observe(viewLifecycleOwner) {
            reclaimDialog.j(it!!)
        }
        val submitDialog = com.microsoft.clarity.Nl.DocumentsSubmitDialog(requireContext(), uploadActionFragment)
        viewModel.verificationEvents.observe(viewLifecycleOwner) {
            submitDialog.g(it!!)
        }
        val livenessDialog = com.microsoft.clarity.Sl.SelfieUploadDialog(requireContext(), listener)
        viewModel.selfieEvents.observe(viewLifecycleOwner) {
            livenessDialog.g(it!!)
        }
    }


    /**
     * binding.j's visibility alone decides the direction, so any caller of this both opens and
     * closes it.
     */
    private fun toggleSheet() {
        if (binding.j.visibility == View.VISIBLE) {
            hideVehicleSheetDown()
        } else {
            showVehicleSheetUp()
        }
    }


    private fun setupViews() = with(binding) {

        // Fixed at 50 for this step.
        p.progress = 50

        c.setOnClickListener {
            submitDocuments()
        }

        n.setOnClickListener {
            FaqDialog(requireContext(), authViewModel.faqSection.value).show()
            trackEvent("ONBOARDING_DOC_HELP_CLICK")
        }

        b.setOnClickListener {
            analytics.Analytics.logEvent("ONBOARDING_DOC_SCREEN_BACK")
            authViewModel.moveToStep("PERSONAL_INFO")
        }

        // Vehicles are laid out in two columns.
        m.layoutManager = GridLayoutManager(m.context, 2)
        m.layoutAnimation = this@RiderDocumentsUploadFragment.layoutAnimation
        m.adapter = vehicleAdapter
        m.visibility = View.VISIBLE

        // Every edit is forwarded with the document type most recently reported by the adapter,
        // including the setText calls made in onViewCreated.
        g.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && selectedDocumentType != -1) {
                    riderDocumentAdapter.h0(editable.toString(), selectedDocumentType)
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Only checking triggers a refresh; unchecking does nothing here, but it makes
        // isVehicleSelectionValidAndDlChecked false again while binding.d is visible.
        d.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                y1()
            }
        }
    }

    /**
     * Refreshes the list only for a user-confirmed selection. For example, right after
     * selectDefaultVehicle sets the flag, this call is ignored until a vehicle tap or a sheet hide
     * clears the flag.
     */
    override fun y1() {
        if (isVehicleSelectionValidAndDlChecked() && !isVehicleDefaultSelected) {
            riderDocumentAdapter.q()
            riderDocumentAdapter.c0()
        }
    }

    /**
     * The icon in binding.h follows the same rule that submitting enforces.
     */
    private fun applyPanelUi() {
        if (isVehicleSelectionValidAndDlChecked()) {
            showSuccessIcon()
        } else {
            showFailureIcon()
        }
    }


    /**
     * With an invalid selection, toggleSheet opens a hidden sheet but closes an open one. With a
     * valid selection, q() runs first, and then b0 when D() has entries, otherwise c0 when E() has
     * entries.
     */
    private fun refreshDocs() {
        if (!isVehicleSelectionValidAndDlChecked()) {
            toggleSheet()
        } else {
            riderDocumentAdapter.q()
            if (riderDocumentAdapter.D().isNotEmpty()) riderDocumentAdapter.b0()
            else if (riderDocumentAdapter.E().isNotEmpty()) riderDocumentAdapter.c0()
        }
    }

    /**
     * Clearing the default flag here lets later y1 calls refresh the list. The returned layout is
     * not used by the callers shown.
     */
    private fun hideVehicleSheetDown(): LinearLayout {
        binding.j.visibility = View.GONE
        isVehicleDefaultSelected = false
        applyPanelUi()
        return binding.j
    }

    private fun showVehicleSheetUp() {
        binding.j.visibility = View.VISIBLE
        riderDocumentAdapter.u()
    }

    /**
     * Each Document's docKey positions 0 and 1 are matched by documentType against the rider's
     * uploaded documents and written into documentFront and documentRear in place. For example,
     * docKey [6, 15] takes the uploaded type 6 as front and type 15 as rear. Positions beyond 1
     * are ignored, and no match leaves the field unchanged.
     */
    private fun showDocuments(
        documentsList: List<Document>,
        riderOnboardData: RiderOnboardingData,
        isCycle: Boolean = false
    ) {
        com.microsoft.clarity.ao.VisibilityUtils.d(binding.k)

        val processedList = ArrayList<Document>()
        documentsList.forEach {
            it.docKey?.forEachIndexed { index, docKey ->
                riderOnboardData.documents?.firstOrNull { document -> document.documentType == docKey }
                    ?.let { document ->
                        if (index == 0) it.documentFront = document
                        if (index == 1) it.documentRear = document
                    }
            }
            processedList.add(it)
        }
        // The DL checkbox stays hidden only when no document has key 6 or 15 and the vehicle is no cycle
        if (processedList.none { it.docKey?.contains(6) == true || it.docKey?.contains(15) == true } && !isCycle)
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.d)
        else com.microsoft.clarity.ao.VisibilityUtils.b(binding.d)
        riderDocumentAdapter.a0(processedList)
        riderDocumentAdapter.u()
    }

    /**
     * Order matters: validation must pass before anything else runs, and q() is read before b0 or
     * c0 run. A null result from q() lists the second value of each E() pair. For example, pairs
     * ending in "A" and "B" give "Please provide A, B".
     */
    private fun submitDocuments() {
        com.microsoft.clarity.Vn.UiHelpers.w(requireActivity())
        // Cleared on every submit press.
        submitAttempted = false
        try {
            validateSelection()
        } catch (e: IllegalStateException) {
            // The exception is only a stop signal; validateSelection has already shown the toast
            // and the sheet.
            return
        }
        showSuccessIcon()


        val documents = riderDocumentAdapter.q()


        if (riderDocumentAdapter.D().isNotEmpty()) riderDocumentAdapter.b0()
        else if (riderDocumentAdapter.E().isNotEmpty()) riderDocumentAdapter.c0()

        if (documents != null) {
            // The event name depends on the IS_NEW_FRESH_LEAD preference, which counts as false
            // when it is absent.
            trackEvent(if (com.microsoft.clarity.ti.PreferenceStore.c("IS_NEW_FRESH_LEAD", false)) "ONBOARDING_DOC_SUBMIT" else "UNIQUE_ONBOARDING_DOC_SUBMIT")
            // validateSelection has just confirmed a selection, which this relies on to find a
            // non-null vehicle id.
            viewModel.requestDocumentVerification(authViewModel.selectedVehicle().value?.id!!)
        } else {


            com.microsoft.clarity.ao.FragmentHelpers.f(this@RiderDocumentsUploadFragment,
                SpannableStringBuilder().apply {
                    append("Please provide ")
                    riderDocumentAdapter.E()
                        .forEachIndexed { index, str ->
                            append(str.second)
                            if (index != riderDocumentAdapter.E().size - 1) {
                                append(", ")
                            }
                        }
                }.let {
                    SpannedString(it).toString()
                }
            )
        }

    }

    /**
     * The same rule as validateSelection, but without toasts or exceptions, so it can be polled
     * from observers.
     */
    private fun isVehicleSelectionValidAndDlChecked() =
        vehicleAdapter.o() && (binding.d.isVisible.not() || binding.d.isChecked)

    private fun showFailureIcon() = with(binding) {
        h.setImageResource(com.microsoft.clarity.Em.f.t0)
        h.imageTintList =
            ColorStateList.valueOf(getAppColor(com.microsoft.clarity.Em.d.H1))
    }

    private fun showSuccessIcon() = with(binding) {
        h.setImageResource(com.microsoft.clarity.Em.f.V)
        h.imageTintList =
            ColorStateList.valueOf(getAppColor(com.microsoft.clarity.Em.d.s))
    }

    /**
     * The vehicle is checked first, so when both conditions fail, only the vehicle message is
     * shown. Each failure also shows the failure icon and opens the sheet before throwing.
     */
    private fun validateSelection() {
        val selected = vehicleAdapter.o()
        if (!selected) {
            showToast("Please select a vehicle type")
            showFailureIcon()
            showVehicleSheetUp()
            throw IllegalStateException("Please select a vehicle type")
        }

        val dlChecked = binding.d.isVisible == false || binding.d.isChecked
        if (!dlChecked) {
            showToast(
                resources.getString(com.microsoft.clarity.Em.n.Gl)
            )
            showFailureIcon()
            showVehicleSheetUp()
            throw IllegalStateException(
                resources.getString(com.microsoft.clarity.Em.n.Gl)
            )
        }
    }

    /**
     * The picker is chosen from the same stored value that buildFaceConfig sends as the
     * transactionId header. The position here is the document type passed down from
     * onDocumentSelected or the upload dialog.
     */
    private fun startDocumentCapture(position: Int) {
        if (checkDontKeepActivities()) return
        analytics.Analytics.logEvent("DOC_IMG_UPOAD_CLICK", mapOf("documentType" to position))
        when (FilePickerStrategy.selectPicker(com.microsoft.clarity.ti.RiderPreferences.B().w0())) {
            FilePickerStrategy.PICKER.HYPER_VERGE -> launchDocCapture(position)
            FilePickerStrategy.PICKER.IN_HOUSE_FILE_PICKER -> openFilePicker(position)
        }
    }

    /**
     * A JSONException is only recorded, and the config is still returned with whatever values were
     * put before it.
     */
    private fun buildFaceConfig(): HVFaceConfig {
        val config = HVFaceConfig()
        val headers = JSONObject()
        val parameters = JSONObject()
        try {
            headers.put("transactionId", com.microsoft.clarity.ti.RiderPreferences.B().w0())
            parameters.put("checkFaceBlur", "yes")
            parameters.put("checkMultipleFaces", "yes")
            parameters.put("checkEyesClosed", "yes")
            parameters.put("checkFaceMask", "yes")
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        config.setLivenessAPIHeaders(headers)
        config.setLivenessAPIParameters(parameters)
        config.setShouldShowInstructionPage(true)
        config.setShouldShowCloseAlert(true)
        return config
    }

    private fun buildDocConfig(): HVDocConfig {
        val config = HVDocConfig()
        config.setShouldShowReviewScreen(true)
        config.setEnableDocumentUpload(true)
        return config
    }

    /**
     * A null response marks the current document for retry. A response that parseSelfieResponse
     * cannot turn into a file pair uploads nothing.
     */
    private fun launchFaceCapture() {
        HVFaceActivity.start(
            requireContext(),
            buildFaceConfig()
        ) { hvError, response ->
            if (response != null) {
                Timber.d("response", response.apiResult.toString())
                Timber.d("response", hvError.toString())
                BelrabexConfigurations.parseSelfieResponse(response, hvError)
                    ?.let { (file, responseAsString) ->
                        viewModel.uploadSelfieToBackend(file, responseAsString)
                    }
            } else showRetryState()
        }
    }

    /**
     * Skipped when the fragment is detached, since the start call needs requireContext().
     */
    private fun launchDocCapture(position: Int) {
        if (!isAdded) return

        HVDocsActivity.start(
            requireContext(),
            buildDocConfig()
        ) { _, hvResponse ->
            if (hvResponse != null && hvResponse.imageURI.isNullOrEmpty()) {
                val map = HashMap<String, Any>()
                map["doc_type"] = position
                analytics.Analytics.logEvent("ONBOARDING_DOC_UPLOAD_CANCEL", map)
            }
            hvResponse?.imageURI?.takeIf { it.isNotEmpty() }?.let { uri ->
                val file = File(uri)
                viewModel.selectedFile = file
                viewModel.uploadSource = "belrabex"
                // BelraBex uploads always pass false for both enableCaching and cropped.
                uploadDocument(file, position, "belrabex", false, false)
            } ?: FirebaseCrashlytics.getInstance()
                .recordException(Throwable("HVResponse imageURI is not defined."))
        }
    }

    /**
     * Both liveness entry points go through the Don't Keep Activities check first.
     */
    private fun startLivenessCheck() {
        if (checkDontKeepActivities()) return
        launchFaceCaptureIfAdded()
    }


    /**
     * The sheet is tagged with the document type. Its result is handled by the file-picker
     * listener registered in onResume.
     */
    private fun openFilePicker(docType: Int) {
        val fragment = FilePickerBottomSheet()
        fragment.arguments = buildFileBundle(docType)
        fragment.show(parentFragmentManager, docType.toString())
    }

    /**
     * Only images can be picked; the camera opens as a document scanner whose hint text, colour
     * and overlay drawable come from DocumentTypes for this type.
     */
    private fun buildFileBundle(docType: Int): Bundle = Bundle().apply {

        putBundle("META_DATA", buildMetaDataBundle(docType))

        putParcelable(
            "FILE_PICKER_CONFIG",
            FilePickerConfiguration(
                fileManagerConfiguration = FileManagerConfiguration(
                    mimeType = arrayOf("image/*")
                ),

                cameraConfiguration = CameraConfiguration(
                    cameraType = CameraType.DOCUMENT_SCANNER,
                    documentScannerHint = DocumentTypes.getTitle(docType),
                    hintColor = DocumentTypes.getColor(docType)
                ),

                basicConfiguration = BasicConfiguration(
                    dynamicView = DocumentTypes.getDrawable(docType)
                )
            )
        )
    }

    private fun buildMetaDataBundle(docType: Int) =
        Bundle().apply {
            putInt("document_type", docType)
        }

    /**
     * position must be non-null here; it carries the document type from every caller.
     */
    private fun uploadDocument(
        file: File,
        position: Int?,
        source: String,
        enableCaching: Boolean,
        cropped: Boolean?
    ) {
        viewModel.uploadDocumentToServer(file, position!!, source, enableCaching, cropped)
    }

    /**
     * When the check reports the setting enabled, an event is logged with flow onboarding,
     * DontKeepActivities.e runs, and true tells the caller not to launch any capture.
     */
    private fun checkDontKeepActivities(): Boolean {
        if (com.microsoft.clarity.Vn.DontKeepActivities.b(requireContext())) {
            com.microsoft.clarity.ri.b.B("DONT_KEEP_ACTIVITIES_ENABLED", "flow", "onboarding")
            com.microsoft.clarity.Vn.DontKeepActivities.e(requireContext())
            return true
        }
        return false
    }

    /**
     * onDocumentSelected is the callback given to RuntimePermissions.a for the CAMERA permission,
     * with DocumentCameraRationale.a passed to h before g is called.
     */
    private fun requestCameraPermission(document: RiderDocument, documentId: String) {
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), "android.permission.CAMERA") {
            onDocumentSelected(document, documentId)
        }.h(com.microsoft.clarity.zh.DocumentCameraRationale.a).g()
    }

    private fun onDocumentSelected(doc: RiderDocument, documentId: String) {
        // Stored before branching so later ID updates and showRetryState act on this document.
        currDocument = doc
        currentDocumentId = documentId
        // Document type 16 is captured through the face liveness flow
        if (currDocument.documentType == 16) {
            startLivenessCheck()
        } else startDocumentCapture(currDocument.documentType)
        trackEvent("ONBOARDING_DOC_IMG_CLICK", "document_name" to doc)
    }

    /**
     * The rejected ID is marked on its document as ID_BLACKLISTED.
     */
    override fun D0(documentType: Int, inputDocumentId: String) {
        riderDocumentAdapter.U(
            documentType,
            RejectionUseCases.ID_BLACKLISTED,
            inputDocumentId
        )
    }

    override fun A1(documentType: Int, inputDocumentId: String, bs: BottomSheetDialog, routeApi: RouteApi?) {
        buildReclaimDialog(bs, documentType, inputDocumentId, routeApi).show()
    }

    override fun N0() {
        authViewModel.discardReclaimFlow()
    }

    /**
     * Not cancelable, so only the buttons close it. Proceeding sets reclaimFlow before
     * proceedReclaim, so an ID resend goes out with true, and then dismisses the rejection sheet.
     * A null routeApi still logs and dismisses. Cancelling leaves the sheet open.
     */
    private fun buildReclaimDialog(
        bs: BottomSheetDialog,
        documentType: Int,
        inputDocumentId: String,
        routeApi: RouteApi?
    ): MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(requireContext(), com.microsoft.clarity.Em.o.c)
            .setTitle(getString(com.microsoft.clarity.Em.n.Hf))
            .setMessage(getString(com.microsoft.clarity.Em.n.Gf))
            .setPositiveButton(getString(com.microsoft.clarity.Em.n.Cl)) { _, _ ->
                viewModel.reclaimFlow = true
                if (routeApi != null) {
                    proceedReclaim(routeApi, documentType, inputDocumentId)
                }
                analytics.Analytics.logEvent("ONBOARDING_RECLAIM_FLOW_PROCEED")
                bs.dismiss()
            }
            .setNegativeButton(getString(com.microsoft.clarity.Em.n.ra)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)

    /**
     * DOC_UPLOAD re-sends the file kept from the last capture or pick, with caching and cropping
     * both false; if no file was kept, a message is shown instead. ID_UPDATE resends the typed ID.
     */
    private fun proceedReclaim(routeApi: RouteApi, documentType: Int, inputDocumentId: String) {
        when (routeApi) {
            RouteApi.DOC_UPLOAD -> {
                val file = viewModel.selectedFile
                if (file != null) {
                    uploadDocument(file, documentType, viewModel.uploadSource, false, false)
                } else {
                    com.microsoft.clarity.ao.FragmentHelpers.f(this, getString(com.microsoft.clarity.Em.n.Ag))
                }
            }

            RouteApi.ID_UPDATE ->
                authViewModel.submitDocumentIdToPan(inputDocumentId, documentType, viewModel.reclaimFlow)
        }
    }

    /**
     * When VehicleChoiceSettings.a() is true, index 0 is selected and flagged as a default, which
     * blocks y1 until the user confirms a choice; otherwise vehicleAdapter.r() is called.
     */
    private fun selectDefaultVehicle() {
        if (com.microsoft.clarity.Pl.VehicleChoiceSettings.a()) {
            vehicleAdapter.t(0)
            isVehicleDefaultSelected = true
        } else {
            vehicleAdapter.r()
        }
    }

    /**
     * Does nothing when no document has been tapped yet.
     */
    private fun showRetryState() {
        if (this::currDocument.isInitialized) {
            riderDocumentAdapter.v(currDocument.documentType, true)
        }
    }

    private fun initHyperSnap() {
        HyperSnapSDK.init(
            requireContext(),
            "HYPERSNAP_APP_ID",
            "HYPERSNAP_APP_KEY",
            HyperSnapParams.Region.India
        )
    }

    /**
     * An empty cached token is fetched afresh, and a cached token never synced (timestamp 0) is
     * sent as it is. Otherwise a fresh fetch happens only when FcmTokenStore.b accepts the
     * timestamp; in any other case nothing runs.
     */
    private fun syncFcmToken() {
        val cachedToken = com.microsoft.clarity.ti.PreferenceStore.l("FCM_TOKEN")
        val syncedAtTimestamp = com.microsoft.clarity.ti.PreferenceStore.i("FCM_TOKEN_SYNCED_TO_BACKEND_TIMESTAMP")
        when {
            cachedToken.isEmpty() -> fetchFcmToken()
            syncedAtTimestamp == 0L -> authViewModel.syncFcmToken(cachedToken)
            com.microsoft.clarity.Bn.FcmTokenStore.b(syncedAtTimestamp) -> fetchFcmToken()
        }
    }

    /**
     * A failed token task is dropped without retry.
     */
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            authViewModel.syncFcmToken(task.result)
        }
    }

    private fun saveVehicleType(vehicleType: String) {
        com.microsoft.clarity.ti.PreferenceStore.v("RIDER_VEHICLE_TYPE", vehicleType)
    }

    /**
     * Skipped when the fragment is detached, since the capture needs requireContext().
     */
    private fun launchFaceCaptureIfAdded() {
        if (!isAdded) return
        launchFaceCapture()
    }

    /**
     * Held at class level, so every instance of this fragment shares the last values assigned in
     * onViewCreated.
     */
    companion object {
        lateinit var titlePrefix: String
        lateinit var titleSuffix: String
    }
}
