/*
 * Shows a list of EcomQcDetailData questions in a RecyclerView and picks one of four row layouts
 * for each item from its ecomOperationData type and fieldType: a yes/no choice, a pin entry, a
 * photo strip or a free text input. swapData sorts and stores the list. Each row holder reads its
 * item from items by bindingAdapterPosition, writes the user's answer into that same item's value
 * and isValidated, and then passes the item to qcUpdate, while the photo row passes its item to
 * takePhoto instead. Holders are reused, so each bind first resets the checked state, text
 * listeners, filters and colors left by the previous item, then restores this item's saved answer.
 */
package com.microsoft.clarity.ug

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show
import com.microsoft.clarity.og.PhotoStripAdapter as PhotoAdapter
import databinding.ChoiceItemBinding
import databinding.InfoItemBinding
import databinding.PhotosItemBinding
import databinding.PinItemBinding
import databinding.TextInputItemBinding

/**
 * qcUpdate receives an item after its value and isValidated have been changed in place; takePhoto
 * receives the photo row's item when its button is tapped.
 */
class QcQuestionAdapter(
    val qcUpdate: (item: EcomQcDetailData) -> Unit,
    val takePhoto: (item: EcomQcDetailData) -> Unit
) :
    RecyclerView.Adapter<QcQuestionAdapter.QcViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it is usable only once a holder has been
     * created; ChoiceViewHolder reads it for the grey suffix color.
     */
    lateinit var context: Context
    /**
     * Replaced only through swapData; the holders change the items inside it, never the list
     * itself.
     */
    var items: List<EcomQcDetailData> = ArrayList()
        private set

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }

    /**
     * "I" rows split by fieldType into 3 (image and any unlisted fieldType), 4 (alphanumeric) or 2
     * (numeric); "H" also gives 2, "V" gives 1 and any other type gives -1. For example, type "I"
     * with fieldType "numeric" and type "H" both get the pin row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].ecomOperationData.type) {
            "I" -> {
                when (items[position].ecomOperationData.fieldType) {
                    "image" -> {
                        3
                    }
                    "alphanumeric" -> {
                        4
                    }
                    "numeric" -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
            }
            "H" -> {
                2
            }
            "V" -> {
                1
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Types 1 to 4 get their matching holder; 0, the -1 from getItemViewType and any other value
     * get an InfoViewHolder, which onBindViewHolder never binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QcViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> return InfoViewHolder(InfoItemBinding.inflate(inflater, parent, false))
            1 -> return ChoiceViewHolder(ChoiceItemBinding.inflate(inflater, parent, false))
            2 -> return PinViewHolder(PinItemBinding.inflate(inflater, parent, false))
            3 -> return PhotosViewHolder(PhotosItemBinding.inflate(inflater, parent, false))
            4 -> return TextInputViewHolder(TextInputItemBinding.inflate(inflater, parent, false))
        }
        return InfoViewHolder(InfoItemBinding.inflate(inflater, parent, false))
    }

    fun swapData(itemsNew: List<EcomQcDetailData>) {
        // Orders by group, then by sequence within a group: (group 2, seq 1), (group 1, seq 5),
        // (group 1, seq 2) become (1,2), (1,5), (2,1). The sorted copy is what items holds, so
        // positions used by holders and callbacks refer to this order, not to itemsNew.
        items = itemsNew.sortedWith(compareBy({ it.group }, { it.sequence }))
        // Every visible row is rebound, which re-runs the resets at the start of each bind.
        notifyDataSetChanged()
    }

    /** The name the reverse QC screen calls. */
    fun r(itemsNew: List<EcomQcDetailData>) = swapData(itemsNew)

    override fun onBindViewHolder(holder: QcViewHolder, position: Int) {
        if (items.isEmpty()) {
            return
        }
        // Recomputes the view type so the cast matches the holder class created for that type.
        // Info rows fall through with no binding.
        when (getItemViewType(position)) {
            1 -> {
                (holder as ChoiceViewHolder).bind()
            }
            2 -> {
                (holder as PinViewHolder).bind()
            }
            3 -> {
                (holder as PhotosViewHolder).bind()
            }
            4 -> {
                (holder as TextInputViewHolder).bind()
            }
        }
    }

    /**
     * Yes/no row: restoreSelection maps a saved answer back to a button, and a tap writes the
     * answer and checks the matching button.
     */
    inner class ChoiceViewHolder(private val binding: ChoiceItemBinding) :
        QcViewHolder(binding.root) {
        fun bind() {
            val data = items[bindingAdapterPosition]
            // Clearing first matters because a reused holder keeps the previous item's checked
            // buttons and open help text, and restoreSelection sets buttons only when there is a
            // saved answer.
            clearSelection()
            restoreSelection()
            // Rows are numbered from one: position 0 shows "1. " before the display text.
            val questionText = SpannableStringBuilder()
                .append("${this.bindingAdapterPosition + 1}. ")
                .append(data.ecomOperationData.displayText)

            val expectedValue = data.ecomOperationData.expectedValue
            // The expected value is shown only when it does not contain "yes" in any case. With
            // expected "No" the text becomes "3. Question (No)" with the suffix in grey, while
            // "Yes" or "YES" adds nothing.
            if (expectedValue != null && !expectedValue.contains("yes", true)) {
                val greyCol = ContextCompat.getColor(context, R.color.md_grey_400)
                val grey = ForegroundColorSpan(greyCol)
                val start = questionText.length
                questionText.append(" (${data.ecomOperationData.expectedValue})")
                val end = questionText.length
                // The span runs from the length before the suffix to the length after it, so only
                // the parenthesized part is grey.
                questionText.setSpan(grey, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            binding.questionText.text = SpannedString(questionText)

            updateHelpText()

            binding.yesButton.setOnClickListener {
                val current = items[this.bindingAdapterPosition]
                // Yes stores the expected value when there is one, so a question expecting "No"
                // and answered with Yes stores "No"; with no expected value it stores "Yes".
                val expected = data.ecomOperationData.expectedValue
                if (expected != null) {
                    current.value = expected
                } else {
                    current.value = "Yes"
                }
                current.isValidated = true
                qcUpdate(items[this.bindingAdapterPosition])
                setYes()
            }

            binding.noButton.setOnClickListener {
                val current = items[this.bindingAdapterPosition]
                // No always stores the literal "No", whatever the expected value.
                current.value = "No"
                current.isValidated = true
                qcUpdate(items[this.bindingAdapterPosition])
                setNo()
            }

            // Each tap flips the help text's visibility; clearSelection hid it at the start of
            // bind.
            binding.helpButton.setOnClickListener {
                if (binding.helpText.isVisible) {
                    binding.helpText.hide()
                } else {
                    binding.helpText.show()
                }
            }
        }

        /**
         * A saved answer counts only if isValidated is set and value is non-empty. It is first
         * compared with the expected value. When there is no expected value (null or empty), the
         * second check overrides that result and chooses No when the value contains "no" in any
         * case. Example: with no expected value and value "Yes", the first check sets No because
         * "Yes" differs from null, and then the second check sets Yes.
         */
        private fun restoreSelection() {
            val data = items[bindingAdapterPosition]
            val validated = data.isValidated
            val value = data.value

            if (validated && !value.isNullOrEmpty()) {
                if (data.value == data.ecomOperationData.expectedValue) {
                    setYes()
                } else {
                    setNo()
                }

                if (data.ecomOperationData.expectedValue.isNullOrEmpty()) {
                    if (data.value!!.contains("no", true)) {
                        setNo()
                    } else {
                        setYes()
                    }
                }
            }
        }

        private fun clearSelection() {
            binding.yesButton.isChecked = false
            binding.noButton.isChecked = false
            binding.helpText.hide()
        }

        private fun setYes() {
            binding.yesButton.isChecked = true
            binding.noButton.isChecked = false
        }

        private fun setNo() {
            binding.yesButton.isChecked = false
            binding.noButton.isChecked = true
        }

        /**
         * Hides the help button when there is no help text; otherwise it renders the HTML into
         * helpText and shows the button. API N and above pass flags for div line breaks and
         * compact mode, while older versions use the single-argument form.
         */
        fun updateHelpText() {
            val data = items[bindingAdapterPosition]
            if (data.ecomOperationData.helpText.isNullOrEmpty()) {
                binding.helpButton.hide()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.helpText.text = Html.fromHtml(
                        data.ecomOperationData.helpText,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    @Suppress("DEPRECATION")
                    binding.helpText.text = Html.fromHtml(data.ecomOperationData.helpText)
                }
                binding.helpButton.show()
            }
        }
    }

    /**
     * Code entry row: the typed code is compared with the expected value once it reaches that
     * length.
     */
    inner class PinViewHolder(private val binding: PinItemBinding) :
        QcViewHolder(binding.root) {
        /**
         * Read at construction, before any bind has recolored the view, so that bind can undo
         * showValid's changes on a reused holder.
         */
        private val defaultItemBackground = binding.pinView.itemBackground
        private val defaultTextColors = binding.pinView.textColors
        /**
         * Kept so the next bind can remove this listener; otherwise a reused view would keep
         * listeners for earlier items, and each edit would update those items too.
         */
        private var pinWatcher: TextWatcher? = null

        fun bind() {
            val data = items[bindingAdapterPosition]
            pinWatcher?.let { binding.pinView.removeTextChangedListener(it) }
            // showValid activates and disables the view; these lines undo that so an unanswered
            // item can be typed into again.
            binding.pinView.isActivated = false
            binding.pinView.isEnabled = true
            binding.pinView.itemBackground = defaultItemBackground
            binding.pinView.setTextColor(defaultTextColors)

            val questionText = SpannableStringBuilder()
                .append("${this.bindingAdapterPosition + 1}. ")
                .append(data.ecomOperationData.displayText)
            binding.questionText.text = SpannedString(questionText)

            // The saved text is set before the new watcher is added, so restoring it does not call
            // qcUpdate again; its color then follows a comparison with the expected value.
            if (data.isValidated) {
                val value = data.value
                if (value != null) {
                    binding.pinView.setText(value)
                    if (value == data.ecomOperationData.expectedValue) {
                        showValid()
                    } else {
                        showInvalid()
                    }
                }
            } else {
                // An unanswered item starts with an empty field and no status message.
                binding.pinView.setText("")
                binding.errorText.hide()
            }

            // The number of boxes equals the expected value's length, for example 4 for a
            // four-character code; with no expected value the count keeps its previous setting.
            data.ecomOperationData.expectedValue?.let {
                binding.pinView.setItemCount(it.length)
            }

            // Only "numeric" gets a number keyboard; "alphanumeric" and any other fieldType get
            // text input.
            when (data.ecomOperationData.fieldType) {
                "numeric" -> binding.pinView.inputType = TYPE_CLASS_NUMBER
                "alphanumeric" -> binding.pinView.inputType = TYPE_CLASS_TEXT
                else -> binding.pinView.inputType = TYPE_CLASS_TEXT
            }

            binding.pinView.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(etitable: Editable?) {
                    if (etitable == null) {
                        return
                    }

                    // The position is read when the text changes rather than captured at bind, so
                    // the write goes to the item this holder shows at that moment.
                    val position = bindingAdapterPosition
                    val data = items[position]
                    // Nothing is checked or stored when the item has no expected value.
                    data.ecomOperationData.expectedValue?.let {
                        // Only a full-length entry is judged. With expected "7342", typing "734"
                        // just hides the message and stores nothing. "7342" shows the verified
                        // state, stores the value and marks the item validated. "7349" shows the
                        // failure message, stores "7349" and also marks the item validated.
                        if (etitable.length == it.length) {
                            if (etitable.toString() == it) {
                                showValid()
                                items[position].value = it
                                items[position].isValidated = true
                                qcUpdate(items[position])
                            } else {
                                showInvalid()
                                items[position].value = etitable.toString()
                                items[position].isValidated = true
                                qcUpdate(items[position])
                            }
                        } else {
                            binding.errorText.hide()
                        }
                    }
                }
            }.also { pinWatcher = it })

            binding.helpButton.setOnClickListener {
                if (binding.helpText.isVisible) {
                    binding.helpText.hide()
                } else {
                    binding.helpText.show()
                }
            }
            // Help text starts hidden on every bind, and updateHelpText then sets its content and
            // the button's visibility.
            binding.helpText.hide()
            updateHelpText()
        }

        fun updateHelpText() {
            val data = items[bindingAdapterPosition]
            if (data.ecomOperationData.helpText.isNullOrEmpty()) {
                binding.helpButton.hide()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.helpText.text = Html.fromHtml(
                        data.ecomOperationData.helpText,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    @Suppress("DEPRECATION")
                    binding.helpText.text = Html.fromHtml(data.ecomOperationData.helpText)
                }
                binding.helpButton.show()
            }
        }

        /**
         * Only the message changes; the pin view stays enabled so the code can be corrected.
         */
        private fun showInvalid() {
            binding.errorText.apply {
                text = context.getString(R.string.failed_to_verify_code)
                setTextColor(ContextCompat.getColor(context, R.color.md_red_500))
                background = AppCompatResources.getDrawable(context, R.drawable.rounded_r8_red50_border_red50)
                show()
            }
        }

        /**
         * Besides the message, the pin view is disabled and styled green, so a verified code
         * cannot be edited until the next bind resets it.
         */
        private fun showValid() {
            binding.errorText.apply {
                text = context.getString(R.string.code_verified)
                setTextColor(ContextCompat.getColor(context, R.color.md_green_500))
                background = AppCompatResources.getDrawable(
                    context, R.drawable.rounded_r8_green50_border_green50_bg
                )
                show()
            }

            binding.pinView.apply {
                isActivated = true
                isEnabled = false
                itemBackground = ContextCompat.getDrawable(
                    context, R.drawable.rounded_r5_green300_border_green50_bg
                )
                itemRadius = dpToPx(5)
                setTextColor(ContextCompat.getColor(context, R.color.md_green_500))
            }
        }
    }

    /**
     * Photo row: shows the item's photos in a horizontal list and sends the item to takePhoto on
     * tap.
     */
    inner class PhotosViewHolder(private val binding: PhotosItemBinding) : QcViewHolder(binding.root) {

        fun bind() {
            val data = items[bindingAdapterPosition]

            val questionText = SpannableStringBuilder()
                .append("${this.bindingAdapterPosition + 1}. ")
                .append(data.ecomOperationData.displayText)

            binding.questionText.text = SpannedString(questionText)

            binding.helpButton.setOnClickListener {
                if (binding.helpText.isVisible) {
                    binding.helpText.hide()
                } else {
                    binding.helpText.show()
                }
            }

            binding.helpText.hide()
            updateHelpText()
            setupPhotos()
        }

        private fun setupPhotos() {
            // A new adapter is created on every bind, so photos from a previously bound item do
            // not carry over.
            val adapter = PhotoAdapter()
            binding.recyclerView.apply {
                this.adapter = adapter
                this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }

            // When productPhotos is null, no data is passed to the new adapter.
            val data = items[bindingAdapterPosition]
            data.productPhotos?.let { it ->
                adapter.n(it)
            }


            // The item is looked up by position at tap time, not at bind time.
            binding.takePhotoButton.setOnClickListener {
                takePhoto(items[bindingAdapterPosition])
            }
        }

        fun updateHelpText() {
            val data = items[bindingAdapterPosition]
            if (data.ecomOperationData.helpText.isNullOrEmpty()) {
                binding.helpButton.hide()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.helpText.text = Html.fromHtml(
                        data.ecomOperationData.helpText,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    @Suppress("DEPRECATION")
                    binding.helpText.text = Html.fromHtml(data.ecomOperationData.helpText)
                }
                binding.helpButton.show()
            }
        }
    }

    /**
     * Free text row: every non-empty edit is stored as the answer.
     */
    inner class TextInputViewHolder(
        private val binding: TextInputItemBinding
    ) : QcViewHolder(binding.root) {
        /**
         * Read at construction so that a reused holder can drop the length limit set for a
         * previous item.
         */
        private val defaultFilters = binding.validationText.filters
        private var textWatcher: TextWatcher? = null

        fun bind() {
            val data = items[bindingAdapterPosition]
            // Removing the old watcher before setText stops the restoring or clearing of the field
            // from writing to any item.
            textWatcher?.let { binding.validationText.removeTextChangedListener(it) }
            binding.helpText.hide()
            updateHelpText()
            val questionText = SpannableStringBuilder()
                .append("${this.bindingAdapterPosition + 1}. ")
                .append(data.ecomOperationData.displayText)

            binding.questionText.text = SpannedString(questionText)

            binding.validationText.filters = defaultFilters
            // With an expected value, input is limited to its length, for example at most 6
            // characters for a six-character value; this replaces the default filters rather than
            // adding to them.
            data.ecomOperationData.expectedValue?.let {
                binding.validationText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.length))
            }

            // The saved text is restored as is; this row makes no comparison with the expected
            // value.
            if (data.isValidated) {
                val value = data.value
                if (value != null) {
                    binding.validationText.setText(value)
                }
            } else {
                binding.validationText.setText("")
                binding.errorText.hide()
            }

            binding.validationText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(etitable: Editable?) {
                    // Empty text is ignored, so clearing the field leaves the last stored
                    // non-empty value and isValidated in place.
                    if (etitable.isNullOrEmpty() || etitable.isEmpty()) {
                        return
                    }

                    val position = bindingAdapterPosition
                    // Each change stores the full current text and calls qcUpdate, so the callback
                    // fires once per keystroke.
                    items[position].value = etitable.toString()
                    items[position].isValidated = true
                    qcUpdate(items[position])
                }
            }.also { textWatcher = it })

            binding.helpButton.setOnClickListener {
                if (binding.helpText.isVisible) {
                    binding.helpText.hide()
                } else {
                    binding.helpText.show()
                }
            }
        }

        /**
         * Same help text handling as ChoiceViewHolder.updateHelpText.
         */
        fun updateHelpText() {
            val data = items[bindingAdapterPosition]
            if (data.ecomOperationData.helpText.isNullOrEmpty()) {
                binding.helpButton.hide()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.helpText.text = Html.fromHtml(
                        data.ecomOperationData.helpText,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    @Suppress("DEPRECATION")
                    binding.helpText.text = Html.fromHtml(data.ecomOperationData.helpText)
                }
                binding.helpButton.show()
            }
        }
    }

    /**
     * Has no bind step; it is created for view type 0 and for any unlisted type.
     */
    inner class InfoViewHolder(private val binding: InfoItemBinding) : QcViewHolder(binding.root)

    /**
     * Common base for the row holders; onBindViewHolder casts to the concrete class chosen by the
     * view type.
     */
    sealed class QcViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
