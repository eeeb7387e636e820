package com.microsoft.clarity.Fl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.features.supply.authentication.models.Document
import `in`.miberel.gandalf.features.supply.profile.model.DocumentTypes

/**
 * The documents the chosen vehicle needs, one row per [Document]: its front and rear sides (the
 * rider's documents matched by doc key) with their upload state, the document number and the
 * row's error. A tap on a side goes to [onImageClick] (side, its number); a tap on the number goes
 * to [onIdInputClick] (document name) and [onIdChanged] (type, number) so the screen can edit it;
 * the typed number comes back through [h0].
 */
class h(
    private val onImageClick: (RiderDocument, String) -> Unit,
    private val onIdInputClick: (String?) -> Unit,
    private val onIdChanged: (Int, String) -> Unit
) : RecyclerView.Adapter<h.Holder>() {

    /** A complete document number typed for [documentType], to be checked by the backend. */
    data class IdInput(val id: String, val documentType: Int)

    private val documents = ArrayList<Document>()
    private val idInputs = com.microsoft.clarity.an.SingleLiveEvent<IdInput>()
    private val touches = com.microsoft.clarity.an.SingleLiveEvent<Unit>()
    private val postedIds = HashMap<Int, String>()
    private var invalid: List<Document> = emptyList()
    private var missing: List<Pair<Int, String>> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.docsa_doc_title)
        val front: Button = view.findViewById(R.id.docsa_doc_front)
        val rear: Button = view.findViewById(R.id.docsa_doc_rear)
        val number: TextView = view.findViewById(R.id.docsa_doc_number)
        val error: TextView = view.findViewById(R.id.docsa_doc_error)
        val titleColors: android.content.res.ColorStateList = title.textColors
    }

    /** Complete document numbers typed by the rider. */
    fun F(): LiveData<IdInput> = idInputs

    /** A row was touched. */
    fun z(): LiveData<Unit> = touches

    /** The rows with an error, as of the last [q]. */
    fun D(): List<Document> = invalid

    /** The missing documents (type, name), as of the last [q]. */
    fun E(): List<Pair<Int, String>> = missing

    /** Takes [list] as the rows (shown by [u]). */
    fun a0(list: List<Document>) {
        documents.clear()
        documents.addAll(list)
    }

    /** Clears the rows' highlights and shows them again. */
    fun u() {
        documents.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * Checks the rows: which have an error ([D]) and which mandatory documents lack their image or
     * number ([E]). Returns every side when nothing is missing, else null.
     */
    fun q(): List<RiderDocument>? {
        invalid = documents.filter { it.hasAnyError() || sides(it).any { side -> !numberMatches(side) } }
        missing = documents.filter { it.isMandatory != false }.flatMap { document ->
            document.docKey.orEmpty().mapIndexedNotNull { index, key ->
                val side = if (index == 0) document.documentFront else if (index == 1) document.documentRear else null
                when {
                    index > 1 -> null
                    side == null -> Pair(key, DocumentTypes.getTitle(key))
                    side.isImageRequired && side.imageUrl.isNullOrEmpty() ||
                        side.isTextRequired && side.documentId.isNullOrBlank() ->
                        Pair(key, side.documentName ?: DocumentTypes.getTitle(key))
                    else -> null
                }
            }
        }
        return if (missing.isEmpty()) documents.flatMap { sides(it) } else null
    }

    /** Highlights the rows with an error. */
    fun b0() = highlight(invalid)

    /** Highlights the rows with a missing document. */
    fun c0() = highlight(documents.filter { document ->
        missing.any { (type, _) -> document.docKey?.contains(type) == true }
    })

    /** The rider typed [text] as the number of [documentType]. */
    fun h0(text: String, documentType: Int) {
        val side = sideOf(documentType) ?: return
        side.documentId = text
        clearErrors(documentType)
        if (text.isNotBlank() && numberMatches(side) && postedIds[documentType] != text) {
            postedIds[documentType] = text
            idInputs.o(IdInput(text, documentType))
        }
    }

    /**
     * The backend's answer to the number [inputDocumentId] of [documentType]: [message] its words, or null
     * when the number was saved (the row's errors are cleared).
     */
    fun g0(inputDocumentId: String?, documentType: Int, message: String?) {
        val row = rowOf(documentType) ?: return
        if (inputDocumentId != null) sideOf(documentType)?.documentId = inputDocumentId
        if (message == null) return clearErrors(documentType)
        postedIds.remove(documentType)
        row.documentExists = RejectionUseCases.DUPLICATE_DOCUMENT
        row.error = message
        notifyItemChanged(documents.indexOf(row))
    }

    /** The number [inputDocumentId] of [documentType] was rejected for [rejection]. */
    fun U(documentType: Int, rejection: RejectionUseCases, inputDocumentId: String) {
        val row = rowOf(documentType) ?: return
        sideOf(documentType)?.documentId = inputDocumentId
        row.documentExists = rejection
        notifyItemChanged(documents.indexOf(row))
    }

    /** The backend's errors for [documentType]. */
    fun i0(documentType: Int, errors: List<String>) {
        val row = rowOf(documentType) ?: return
        row.apiError = errors.joinToString("\n")
        notifyItemChanged(documents.indexOf(row))
    }

    /** The number of [documentType] was saved ([documentId] when one is given). */
    fun k0(documentType: Int, documentId: String) {
        if (documentId.isNotBlank()) sideOf(documentType)?.documentId = documentId
        clearErrors(documentType)
    }

    /** The image of [documentType] was taken, with [documentId] read from it. */
    fun j0(documentType: Int, documentId: String) {
        val side = sideOf(documentType) ?: return
        side.documentId = documentId
        side.isDocumentUploadError = false
        clearErrors(documentType)
    }

    /** Marks the capture of [documentType] as failed (offer a retry) or not. */
    fun v(documentType: Int, failed: Boolean) {
        sideOf(documentType)?.isDocumentUploadError = failed
        rowOf(documentType)?.let { notifyItemChanged(documents.indexOf(it)) }
    }

    private fun sides(document: Document) = listOfNotNull(document.documentFront, document.documentRear)

    private fun rowOf(documentType: Int) =
        documents.firstOrNull { row -> sides(row).any { it.documentType == documentType } }

    private fun sideOf(documentType: Int) =
        documents.flatMap { sides(it) }.firstOrNull { it.documentType == documentType }

    private fun numberMatches(side: RiderDocument): Boolean {
        val number = side.documentId
        val pattern = side.pattern
        return number.isNullOrEmpty() || pattern.isNullOrEmpty() || Regex(pattern).matches(number)
    }

    private fun clearErrors(documentType: Int) {
        val row = rowOf(documentType) ?: return
        row.error = null
        row.documentExists = null
        row.apiError = null
        notifyItemChanged(documents.indexOf(row))
    }

    private fun highlight(rows: List<Document>) {
        rows.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.docsa_item_rider_document, parent, false))

    override fun getItemCount() = documents.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val document = documents[position]
        val front = document.documentFront
        val context = holder.itemView.context
        holder.title.text = front?.headerText ?: front?.documentName
            ?: DocumentTypes.getTitle(document.docKey?.firstOrNull() ?: -1)
        if (document.isSelected) holder.title.setTextColor(ContextCompat.getColor(context, com.microsoft.clarity.Em.d.H1))
        else holder.title.setTextColor(holder.titleColors)
        bindSide(holder.front, front, R.string.docsa_upload_front)
        bindSide(holder.rear, document.documentRear, R.string.docsa_upload_rear)

        val numberSide = sides(document).firstOrNull { it.isTextRequired }
        holder.number.visibility = if (numberSide == null) View.GONE else View.VISIBLE
        if (numberSide != null) {
            holder.number.text = numberSide.documentId.takeUnless { it.isNullOrEmpty() }
                ?: numberSide.hintText ?: context.getString(R.string.docsa_doc_id_hint)
            holder.number.setOnClickListener {
                touches.o(Unit)
                onIdInputClick(numberSide.documentName)
                onIdChanged(numberSide.documentType, numberSide.documentId.orEmpty())
            }
        }

        val error = document.errorIfAny
        holder.error.visibility = if (error == null) View.GONE else View.VISIBLE
        holder.error.text = error
    }

    private fun bindSide(button: Button, side: RiderDocument?, uploadText: Int) {
        button.visibility = if (side == null) View.GONE else View.VISIBLE
        if (side == null) return
        button.setText(
            when {
                side.isDocumentUploadError -> R.string.docsa_retry
                !side.imageUrl.isNullOrEmpty() -> R.string.docsa_uploaded
                else -> uploadText
            }
        )
        button.setOnClickListener {
            touches.o(Unit)
            onImageClick(side, side.documentId.orEmpty())
        }
    }
}
