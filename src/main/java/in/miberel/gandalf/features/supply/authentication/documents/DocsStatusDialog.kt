package `in`.miberel.gandalf.features.supply.authentication.documents

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import `in`.miberel.gandalf.databinding.DocsStatusDialogBinding

/**
 * The document upload screen's pop-up for one running job (upload, verification, selfie): a spinner
 * while the job runs, then its outcome with one or two buttons. The screen feeds it the job's events.
 */
abstract class DocsStatusDialog(context: Context) : Dialog(context) {

    protected val binding: DocsStatusDialogBinding = DocsStatusDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    protected fun text(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    /** Shows [title] with the spinner; no buttons, and it cannot be closed while the job runs. */
    protected fun showProgress(title: String) = with(binding) {
        setCancelable(false)
        docsStatusProgress.isVisible = true
        docsStatusTitle.text = title
        docsStatusMessage.isVisible = false
        docsStatusPrimary.isVisible = false
        docsStatusSecondary.isVisible = false
        if (!isShowing) show()
    }

    /**
     * Shows the outcome: [title] and [message], a [primary] button running [onPrimary] and, when given, a
     * [secondary] one running [onSecondary]. Either button closes the pop-up first.
     */
    protected fun showOutcome(
        title: String,
        message: String?,
        primary: String,
        onPrimary: () -> Unit,
        secondary: String? = null,
        onSecondary: () -> Unit = {}
    ) = with(binding) {
        setCancelable(false)
        docsStatusProgress.isVisible = false
        docsStatusTitle.text = title
        docsStatusMessage.text = message
        docsStatusMessage.isVisible = !message.isNullOrBlank()
        docsStatusPrimary.text = primary
        docsStatusPrimary.isVisible = true
        docsStatusPrimary.setOnClickListener {
            close()
            onPrimary()
        }
        docsStatusSecondary.isVisible = secondary != null
        docsStatusSecondary.text = secondary
        docsStatusSecondary.setOnClickListener {
            close()
            onSecondary()
        }
        if (!isShowing) show()
    }

    protected fun close() {
        if (isShowing) dismiss()
    }
}
