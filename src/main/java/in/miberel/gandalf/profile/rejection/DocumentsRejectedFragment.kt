/*
 * Shows a rider's rejected-documents screen, with a document list and an activation sheet that are
 * redrawn from two LiveData streams in the view model. onViewCreated posts a screen event, wires
 * the back button and registers both observers, and only then asks the view model to load document
 * information. Those results reach the screen only through the observers. Tapping a document opens
 * its details by deep link or by pushing a fragment, depending on the NAV_GRAPH argument. Both
 * observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package `in`.miberel.gandalf.profile.rejection

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.analytics.ScreenEvent
import com.microsoft.clarity.documentsheet.DocumentSheet
import com.microsoft.clarity.documentslist.DocumentsListHelper
import com.microsoft.clarity.events.EventBus
import com.microsoft.clarity.navigation.DeepLinkNavigator
import com.microsoft.clarity.navigation.Destinations
import com.microsoft.clarity.res.Layouts
import com.microsoft.clarity.viewbinding.viewBinding
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.profile.documents.databinding.DocumentsRejectedFragmentBinding
import `in`.miberel.gandalf.profile.rejection.info.constructs.DocumentsRejectedViewModel

class DocumentsRejectedFragment : Fragment(Layouts.documents_rejected_fragment) {

    private val binding by viewBinding(DocumentsRejectedFragmentBinding::bind)

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive configuration changes.
     */
    private val viewModel by viewModels<DocumentsRejectedViewModel>()

    fun openDocument(documentType: Int) {
        // With NAV_GRAPH the screen is hosted in a navigation graph, so the type goes into the
        // deep-link path. Without it the details fragment is pushed directly.
        if (hasNavGraphArgument()) {
            DeepLinkNavigator.navigate(
                findNavController(),
                Uri.parse("https://app-links.example/document_details/$documentType")
            )
        } else {
            BaseFragment.pushFragment(requireActivity(), Destinations.detailsFor(documentType))
        }
    }

    private fun setupSheetObserver() {
        val helper = DocumentSheet(
            context = requireContext(),
            binding = binding,
            listener = object : DocumentSheet.Listener {
                override fun onBackPressed() {
                    // Safe call, because the fragment may already be detached from its activity.
                    activity?.onBackPressed()
                }
            },
        )
        // Each new state redraws the sheet.
        viewModel.activationState.observe(viewLifecycleOwner) { state ->
            helper.show(state)
        }
    }

    private fun setupRejectionObserver() {
        val helper = DocumentsListHelper(
            listener = object : DocumentsListHelper.Listener {
                override fun onBackPressed() {
                    activity?.onBackPressed()
                }

                override fun onDocumentClicked(documentType: Int) {
                    openDocument(documentType)
                }

                override fun onRequestActivation() {
                    viewModel.requestActivation()
                }
            },
            context = requireContext(),
            binding = binding
        )
        // Each emitted model re-renders the whole list.
        viewModel.documentInfo.observe(viewLifecycleOwner) { model ->
            helper.render(model = model)
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener(::onBackClicked)
    }

    /**
     * The unused view parameter lets this method serve as a View.OnClickListener reference.
     */
    fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    fun hasNavGraphArgument(): Boolean {
        // The comparison with true turns missing arguments into false.
        return arguments?.containsKey("NAV_GRAPH") == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getInstance().post(ScreenEvent("P_Document_AR_Screen"))
        setupBackButton()
        // Observers are attached before the load is requested below.
        setupRejectionObserver()
        setupSheetObserver()
        val documentsInfo = arguments?.getParcelable<DocumentsInformationResponse>("documents_info")
        if (documentsInfo != null) {
            viewModel.requestDocumentInformation()
        } else {
            viewModel.requestDocumentInformation()
        }
    }

}
