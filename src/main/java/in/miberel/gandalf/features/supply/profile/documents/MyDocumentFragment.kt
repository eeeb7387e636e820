/*
 * Shows the rider's documents grouped by category under an account status banner, and sends taps
 * to the document, bank details and Form16Activity screens. onViewCreated builds both adapters and
 * registers observers on MyDocumentsViewModel, and only then does setupHeader start the fetch, so
 * every post reaches a registered observer. loadingState swaps C between the shimmer and document
 * adapters. documents drives updateStatusUi and the categorized list. errorMessage is shown
 * through FragmentHelpers.
 */
package `in`.miberel.gandalf.features.supply.profile.documents

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Fm.FragmentMyDocumentBinding
import com.microsoft.clarity.lm.DocumentListAdapter
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.supply.profile.bank.BankDetailsFragment
import `in`.miberel.gandalf.features.supply.profile.form16.Form16Activity
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.features.supply.profile.model.structures.DocumentCategoryTypes

class MyDocumentFragment : Hilt_MyDocumentFragment(h.c2) {

    val liveEvent = com.microsoft.clarity.an.SingleLiveEvent<Any>()

    /**
     * Created on first access in observeViewModel; ViewModelProvider(this) scopes it to this
     * fragment, so the same instance and its LiveData outlive a view recreation.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MyDocumentsViewModel::class.java)
    }

    val binding by com.microsoft.clarity.Mn.a.a(this, FragmentMyDocumentBinding::F)
    lateinit var documentAdapter: DocumentListAdapter
    lateinit var miberelShimmerAdapter: com.microsoft.clarity.shimmer.ShimmerAdapter

    /**
     * Compares the name with each DocumentCategoryTypes type string. A null or unknown name falls
     * back to f.J1, the same icon as Your_Documents, so a null category yields f.J1.
     */
    fun getCategoryIconRes(category: String?): Int {
        return if(category == DocumentCategoryTypes.Bank_Details.type) f.N else if(category == DocumentCategoryTypes.Your_Documents.type) f.J1 else if(category == DocumentCategoryTypes.Bike_Taxi_Documents.type) f.w1 else f.J1
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.microsoft.clarity.ri.b.E("MY_DOCS_SCREEN_VIEW", true)
        miberelShimmerAdapter = com.microsoft.clarity.shimmer.ShimmerAdapter(
            requireContext(),
            h.X5,
            5
        )
        // Must be assigned before observeViewModel runs, because the observers read both
        // documentAdapter and miberelShimmerAdapter.
        documentAdapter = DocumentListAdapter { document ->
            BaseFragment.navigate(
                requireActivity(),
                com.microsoft.clarity.Ig.ScreenFactory.j(document.documentId)
            )
            // Runs after navigation is requested; document.info.name must be non-null, or the !!
            // throws inside the click handler.
            analytics.Analytics.logEvent(
                "MY_DOCS_OPEN_DOC",
                mapOf(
                    "document" to document.info.name!!,
                    "isVerified" to document.info.isVerified
                ),
                false
            )
        }
        // Observers are registered before setupHeader calls getRiderDocuments, so the first
        // loading and result posts reach them.
        observeViewModel()
        setupHeader()
        setupClickListeners()
    }

    private fun setupHeader() {
        // newInstance stores the argument even when it is null; a null subtitle leaves B as the
        // layout defines it.
        val subtitleText = arguments?.getString(ARG_SUBTITLE_TEXT)
        if (subtitleText != null) {
            binding.B.text = subtitleText
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.B)
        }
        // The fetch starts again each time the view is created.
        viewModel.getRiderDocuments()
        // The FORM_16_VISIBLE preference decides whether y, whose tap opens Form16Activity, is
        // shown or hidden.
        if (getPreferences().getBoolean("FORM_16_VISIBLE")) {
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.y)
        } else {
            com.microsoft.clarity.ao.VisibilityUtils.b(binding.y)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            w.setOnClickListener {
                activity?.onBackPressed()
            }

            x.setOnClickListener {
                BaseFragment.openFragment(context, BankDetailsFragment.newInstance(null))
                com.microsoft.clarity.ri.b.E("Bank Account in My profile", true)
            }

            y.setOnClickListener {
                Form16Activity.start(requireContext())
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each change sets a fresh layout manager. C shows shimmer placeholders while the flag
            // is true and documentAdapter while it is false; the list contents arrive separately
            // through documents.
            loadingState.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.C.run {
                        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        adapter = miberelShimmerAdapter
                    }
                } else {
                    binding.C.run {
                        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        adapter = documentAdapter
                    }
                }
            }

            errorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    com.microsoft.clarity.ao.FragmentHelpers.f(this@MyDocumentFragment, it)
                }
            }

            documents.observe(viewLifecycleOwner) { response ->
                com.microsoft.clarity.ao.VisibilityUtils.d(binding.E)
                com.microsoft.clarity.ao.VisibilityUtils.d(binding.D)
                // A null response would throw here. The status is applied before the list is
                // built, even in the rejected case that leaves this screen.
                updateStatusUi(response!!)

                val finalList = mutableListOf<Any>()

                // Documents holding a doc of type 42 are not listed here
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // removeIf needs API 24 and above, so older devices use the Kotlin removeAll.
                    // Both drop the same documents by editing response.allDocuments in place.
                    response.allDocuments.removeIf { document ->
                        document.docs.any { it.documentType == 42 }
                    }
                } else {
                    response.allDocuments.removeAll { document ->
                        document.docs.any { it.documentType == 42 }
                    }
                }

                // Each category gets a header item followed by its documents
                for ((category, uniqueDocuments) in response.allDocuments.groupBy {
                    // groupBy keeps first-appearance order and accepts null as a key, so documents
                    // without a category name form their own section with a null header. Example:
                    // A(Bank), B(Your), C(Bank) becomes Header(Bank), A, C, Header(Your), B.
                    it.textField?.documentCategoryName
                }) {
                    // first() cannot fail, because groupBy never produces an empty group.
                    val sectionMarker = com.microsoft.clarity.rm.DocumentCategoryHeader(
                        uniqueDocuments.first().textField?.documentCategoryName,
                        getCategoryIconRes(uniqueDocuments.first().textField?.documentCategoryName)
                    )
                    finalList.add(sectionMarker)
                    finalList.addAll(uniqueDocuments)
                }

                documentAdapter.l(finalList)
            }
        }
    }

    fun updateStatusUi(
        documentsInformationResponse: DocumentsInformationResponse
    ) {
        // Only the four ActivationState keys update the banner; any other status hides D.
        when (documentsInformationResponse.status) {
            ActivationState.ACTIVATION_REQUESTED.key -> {
                binding.E.run {
                    text =
                        "Your account verification is in progress. This will take up-to 24 hours."
                }
                binding.D.setBackgroundColor(Color.parseColor("#FDF3F2"))
            }

            ActivationState.ACTIVATION_REJECTED.key -> {
                // Returns when the fragment is detached, since requireContext and requireActivity
                // would throw.
                if (!isAdded) return
                // Pops this screen first, then navigates to a screen built from the whole
                // response, so the user leaves the document list.
                BaseFragment.popBackStack(requireContext())
                binding.D.setBackgroundColor(Color.parseColor("#FDF3F2"))
                BaseFragment.navigate(
                    requireActivity(),
                    com.microsoft.clarity.Ig.ScreenFactory.k(documentsInformationResponse)
                )
            }


            ActivationState.ACTIVE.key -> {
                // z is shown for ACTIVE and hidden for INACTIVE; other statuses leave it as it
                // was.
                com.microsoft.clarity.ao.VisibilityUtils.d(binding.z)
                binding.E.run { text = "Your account is active." }
                binding.D.setBackgroundColor(Color.parseColor("#E2F4EF"))
            }

            ActivationState.INACTIVE.key -> {
                com.microsoft.clarity.ao.VisibilityUtils.b(binding.z)
                // The alignment set here is not reset by the other branches while this view lives.
                binding.E.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.E.run {
                    text =
                        "Your account is inactive. Document verification is in progress."
                }
                binding.D.setBackgroundColor(Color.parseColor("#FDF3F2"))

            }

            else -> {
                com.microsoft.clarity.ao.VisibilityUtils.b(binding.D)
            }
        }
    }

    companion object {
        private const val ARG_SUBTITLE_TEXT = "SUBTITLE_TEXT"

        /**
         * The subtitle is kept in the arguments bundle, so it survives fragment recreation and is
         * read back in setupHeader.
         */
        fun newInstance(arg: String?) = MyDocumentFragment().apply {
            arguments = bundleOf(ARG_SUBTITLE_TEXT to arg)
        }
    }
}
