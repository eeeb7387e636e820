/*
 * Builds its screen in code as a vertical list of text lines, with a spinner shown until the
 * profile-information request returns. On success, show picks one document from the response, by
 * the id argument if one was given and otherwise by a file of the requested type. It then lists
 * that document's name, id, verification label, file names and the rejection reasons whose file
 * type matches. On error, the error message becomes the only line. The arguments come from the two
 * companion factories, each of which sets just one key.
 */
package `in`.miberel.gandalf.profile.documents.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import kotlinx.coroutines.launch

/**
 * One of the rider's documents (chosen by its document id or by the type of one of its files), as
 * the profile-documents backend holds it: name, verification, the file types held and, when
 * rejected, the reasons.
 */
class DocumentDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so showLines must not run before the view exists or the lateinit
     * access throws.
     */
    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px of padding on each side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(context))
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the request's coroutine is cancelled when the view is
        // destroyed instead of later writing into a dropped layout.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = enqueueRoutine<DocumentsInformationResponse> { com.microsoft.clarity.un.ProfileDocumentsApi.a.d().getProfileInformation() }) {
                is Result.Success -> show(result.data)
                is Result.Error -> showLines(listOf(result.errorMessage))
            }
        }
    }

    private fun show(response: DocumentsInformationResponse) {
        val documentId = arguments?.getString(ARG_DOCUMENT_ID)
        // Built by forDocumentId, or with no arguments at all, this reads -1, which matches no
        // real type.
        val documentType = arguments?.getInt(ARG_DOCUMENT_TYPE, -1) ?: -1
        // An id, when present, takes priority, and a given id with no match leaves document null
        // rather than falling back to the type; forDocumentId(null) stores a null string, so the
        // lookup falls through to type -1.
        val document = response.allDocuments.firstOrNull {
            if (documentId != null) it.info.documentId == documentId else it.docs.any { d -> d.documentType == documentType }
        }
        // The requested type is always added, so reasons still show when no document matched; for
        // example, files of types 3 and 5 requested by type 5 give [3, 5, 5], and the duplicate is
        // harmless for the membership test.
        val types = document?.docs?.map { it.documentType }.orEmpty() + listOf(documentType)
        // A null rejectedDocuments block is read as no reasons.
        val reasons = response.rejectedDocuments?.docs.orEmpty()
            .filter { it.documentType in types }
            .flatMap { it.rejectedReasons }
        showLines(
            listOf(
                document?.info?.name,
                document?.info?.documentId,
                document?.let { getString(if (it.info.isVerified) R.string.profile_document_verified else R.string.profile_document_not_verified) },
            ) + document?.docs.orEmpty().map { it.documentName } + reasons
        )
    }

    /**
     * Clears the spinner first, then drops null or blank entries, so an unmatched document leaves
     * only its reasons, or an empty list when there are none.
     */
    private fun showLines(lines: List<String?>) {
        content.removeAllViews()
        lines.filterNot { it.isNullOrBlank() }.forEach { line ->
            content.addView(TextView(requireContext()).apply { text = line })
        }
    }

    companion object {
        private const val ARG_DOCUMENT_ID = "document_id"
        private const val ARG_DOCUMENT_TYPE = "document_type"

        /**
         * Only the id key is set, so show falls back to the default type of -1.
         */
        fun forDocumentId(documentId: String?) = DocumentDetailsFragment().apply {
            arguments = bundleOf(ARG_DOCUMENT_ID to documentId)
        }

        /**
         * Only the type key is set, so documentId reads null and matching goes by file type.
         */
        fun forDocumentType(documentType: Int) = DocumentDetailsFragment().apply {
            arguments = bundleOf(ARG_DOCUMENT_TYPE to documentType)
        }
    }
}
