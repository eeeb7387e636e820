/*
 * Shows a bottom sheet where a doorstep order is paid by UPI. Once the payment data is set, it
 * asks DoorstepUpiQrViewModel for a QR string for each transaction id that is present and draws it
 * with ZXing. The ViewModel's LiveData then drive the UI: status results go to onStatusChecked,
 * which counts attempts and either dismisses on success or unlocks another check. The host gets
 * results through fragment results under the keys "upi" and "change_to". setPaymentData must run
 * before onViewCreated unless the values are restored from saved state, because the lateinit ids
 * are read in initViews.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.github.razir.progressbutton.attachTextChangeAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.microsoft.clarity.Fm.e1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ll.Hilt_DoorstepUPIBottomSheetFragment
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.moengage.core.internal.utils.CoreUtils

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.doorstep_upi.DoorstepUpiManualFrag
import `in`.miberel.gandalf.features.common.doorstep_upi.DoorstepUpiQrViewModel
import `in`.miberel.gandalf.features.common.doorstep_upi.models.DoorstepUpiStatusCheckData
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.setupBottomSheetDialog

import java.util.Hashtable

class DoorstepUPIBottomSheetFragment : Hilt_DoorstepUPIBottomSheetFragment() {

    private var _binding: e1? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !!.
     */
    private val binding get() = _binding!!

    private val settingsNavigator = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()

    private lateinit var orderId: String
    /**
     * -1 means no transaction id; initViews and onCheckStatusClicked also treat 0 as absent.
     */
    private var transactionId: Long = -1L
    /**
     * -1.0 makes initViews show a different string instead of the formatted amount.
     */
    private var amount: Double = -1.0
    private var cashAllowed: Boolean = false
    /**
     * Counts every status result, success included; it is compared with MAX_RETRIES to decide when
     * retry options appear.
     */
    private var retryCount = 0
    /**
     * Read in onDismiss; only onPaymentReceived sets it.
     */
    private var paymentReceived = false
    /**
     * An empty string means there is no ecom transaction, so no ecom QR fetch and no ecom status
     * check.
     */
    private lateinit var transactionIdEcom: String

    private val viewModel: DoorstepUpiQrViewModel by viewModels()
    private val MAX_RETRIES = 2

    companion object;


    override fun getTheme(): Int = com.microsoft.clarity.Em.o.f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupBottomSheetDialog(this)
        _binding = e1.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the destroyed view.
        _binding = null
    }


    /**
     * Posts the "upi" result only after a successful payment; the close, cash and manual paths
     * post nothing here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (paymentReceived) {
            setFragmentResult("upi", Bundle().apply {
                putBoolean("is_payment_collected", true)
                putBoolean("is_payment_received", true)
            })
        }
        super.onDismiss(dialog)
    }


    /**
     * retryCount and paymentReceived are not saved, so a recreated sheet starts at 0 attempts and
     * not paid.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("order_id", orderId)
        outState.putLong("transaction_id", transactionId)
        outState.putString("transaction_id_ecom", transactionIdEcom)
        outState.putDouble("amount", amount)
        outState.putBoolean("is_cash_allowed", cashAllowed)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores before initViews so the QR fetches use the restored ids; the fallback defaults
        // equal the "unset" markers.
        savedInstanceState?.let {
            orderId = it.getString("order_id", "")
            transactionId = it.getLong("transaction_id", -1L)
            transactionIdEcom = it.getString("transaction_id_ecom", "")
            amount = it.getDouble("amount", -1.0)
            cashAllowed = it.getBoolean("is_cash_allowed", false)
        }


        initViews()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Returns null only on WriterException, which is recorded in Crashlytics; other exceptions
     * propagate to the caller.
     */
    fun generateQrBitmap(qrCodeString: String): Bitmap?{
        var bitmap: Bitmap? = null
        try {
            val writer = QRCodeWriter()
            val qrCodeErrorCorrectionLevel =
                FirebaseRemoteConfig.getInstance().getLong("QR_CODE_ERROR_CORRECTION_LEVEL")
            val hints = Hashtable<EncodeHintType, Any>()
            // Maps the Remote Config value 1 to L, 2 to Q, 3 to H, 4 to M; any other value,
            // including 0 when the key is unset, falls back to H.
            when (qrCodeErrorCorrectionLevel) {
                1L -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                2L -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
                3L -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                4L -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
                else -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            }

            val bitMatrix =
                writer.encode(qrCodeString, BarcodeFormat.QR_CODE, 512, 512, hints)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Sized from the matrix rather than the 512 requested, so the bitmap always matches
            // what the writer produced.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // One setPixel per module on the calling thread: 512 × 512 is 262,144 calls.
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return bitmap
    }

    /**
     * Strings that fail isNotNullOrNullString are ignored. If encoding fails, the flow switches to
     * cash, which also dismisses the sheet.
     */
    fun showQrCode(qrCodeString: String) {
       if(qrCodeString.isNotNullOrNullString()) {
            val qrBitmap: Bitmap? = generateQrBitmap(qrCodeString)
            if(qrBitmap!=null) {
                binding.e.apply {
                    setImageBitmap(qrBitmap)
                    visibility = View.VISIBLE
                }
            }else{
                notifyChangeToCash()
                FragmentHelpers.f(
                    this@DoorstepUPIBottomSheetFragment,
                    "Something went wrong, please collect cash or try again later"
                )
            }
        }
    }

    fun onStatusChecked(statusCheckData: DoorstepUpiStatusCheckData) {
        // Captured before the increment, so the first result logs retryCount 0.
        val analyticsData = hashMapOf<String, Any?>(
            "orderId" to orderId,
            "transactionId" to transactionId,
            "transactionIdEcom" to transactionIdEcom,
            "amount" to amount,
            "retryCount" to retryCount
        )
        // The status match below ignores case, so "success" also counts as paid.
        retryCount++

        if(statusCheckData.paymentStatus.equals("SUCCESS", true)) {
            analytics.Analytics.logEvent("COD_UPI_STATUS_SUCCESS", analyticsData)
            onPaymentReceived()
        } else {
            analytics.Analytics.logEvent("COD_UPI_STATUS_FAILURE", analyticsData)

            // Undoes the disabled state and progress that onCheckStatusClicked set, so the user
            // can check again.
            binding.c.apply {
                isEnabled = true
                icon = null
                hideProgress(com.microsoft.clarity.Em.n.y2)
            }

            // With MAX_RETRIES 2, the first and second failures hide the retry options, and the
            // third failure (retryCount 3) shows them.
            if(retryCount > MAX_RETRIES) {
                showRetryOptions()
            } else {
                hideRetryOptions()
            }
        }
    }

    /**
     * Must be called before the view is created, because initViews reads these fields.
     */
    fun setPaymentData(orderId: String, transactionId: Long,  transactionIdEcom: String, amount: Double, cashAllowed: Boolean) {
        this.orderId = orderId
        this.transactionId = transactionId
        this.transactionIdEcom = transactionIdEcom
        this.amount = amount
        this.cashAllowed = cashAllowed
    }

    /**
     * Posts "change_to" = "cash" before dismissing; onDismiss adds no "upi" result unless the
     * payment was received.
     */
    fun notifyChangeToCash() {
        setFragmentResult("change_to", Bundle().apply {
            putString("change_to", "cash")
        })
        dismiss()
    }

    fun setupClickListeners() {
        binding.b_3.setOnClickListener { dismiss() }
        binding.n.setOnClickListener {
            analytics.Analytics.logEvent("COD_UPI_CUSTOMER_WANTS_TO_PAY_WITH_CASH")
            notifyChangeToCash()
        }
        binding.c.setOnClickListener { onCheckStatusClicked() }
        binding.d.setOnClickListener {
            // Reads imageObject from the latest status result, so statusData must already hold a
            // value when this view is tapped.
            BaseFragment.replaceWithFragment(
                requireContext(),
                DoorstepUpiManualFrag.newInstance(orderId, transactionId, transactionIdEcom,
                    viewModel.statusData.value!!.imageObject,
                null)
            )
            dismiss()
        }

        binding.o.setOnClickListener {
            // The copy runs right after the send request, so it takes whatever link the ViewModel
            // holds at that moment, if any.
            sendPaymentLink()
            viewModel.paymentLink?.let { copyToClipboard(it) }
        }
        binding.p.setOnClickListener {
            sendPaymentLink()
            viewModel.paymentLink?.let { copyToClipboard(it) }
        }
    }

    private fun initViews() {
        // Initialize UI components and data
        if (amount == -1.0) {
            binding.m.text = getString(com.microsoft.clarity.Em.n.Pg)
        } else {
            binding.m.text = getString(com.microsoft.clarity.Em.n.Vb, amount)
        }

        // If both ids are set, both QR fetches run and each emitted string redraws the same image.
        if(transactionId != -1L && transactionId != 0L) {
            viewModel.fetchUpiQrCode(transactionId)
        }
        if(transactionIdEcom.isNotEmpty()) {
            viewModel.fetchUpiQrCodeEcom(transactionIdEcom)
        }

        // The view wired to notifyChangeToCash is shown only when cash is allowed.
        if(cashAllowed) {
            binding.n.visibility = View.VISIBLE
        } else {
            binding.n.visibility = View.GONE
        }
        // Bind the status button's progress state to this fragment and animate its text changes
        binding.c.apply {
            this@DoorstepUPIBottomSheetFragment.bindProgressButton(this)
            attachTextChangeAnimator()
        }
    }

    fun showRetryOptions() {
        binding.j.visibility = View.VISIBLE
        binding.d.visibility = View.VISIBLE
    }

    fun hideRetryOptions() {
        binding.j.visibility = View.GONE
        binding.d.visibility = View.GONE
    }


    fun onPaymentReceived() {
        // Set before dismiss() so that onDismiss sees it and posts the "upi" result.
        paymentReceived = true
        FragmentHelpers.f(this, "Payment received through UPI")
        dismiss()
    }

    /**
     * Checks every id that is present. With both set, two results can arrive, and each one
     * advances retryCount.
     */
    fun onCheckStatusClicked() {
        analytics.Analytics.logEvent("COD_UPI_CHECK_STATUS_CLICKED")
        if(transactionId != -1L && transactionId != 0L) {
            viewModel.checkStatus(transactionId)
        }
        if(transactionIdEcom.isNotEmpty()) {
            viewModel.checkStatusEcom(transactionIdEcom)
        }
        // Disabled until onStatusChecked re-enables it on a non-success result; on success the
        // sheet is dismissed instead.
        binding.c.apply {
            isEnabled = false
            this.showProgress {
                buttonTextRes = com.microsoft.clarity.Em.n.z2
            }
            icon = null
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
     * binding.
     */
    private fun observeViewModel() {
        viewModel.run {
            statusData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    onStatusChecked(it)
                }
            }
            qrCodeString2.observe(viewLifecycleOwner) { qrCodeString ->
                qrCodeString?.let {
                    showQrCode(it)
                }
            }

            paymentLinkState.observe(viewLifecycleOwner) { linkStatus ->
                when (linkStatus) {
                    DoorstepUpiQrViewModel.PaymentLinkState.PAYMENT_LINK_NOT_AVAILABLE -> {
                        binding.o.visibility = View.GONE
                        binding.p.visibility = View.GONE
                        binding.q.visibility = View.GONE
                    }
                    DoorstepUpiQrViewModel.PaymentLinkState.PAYMENT_LINK_AVAILABLE -> {
                        binding.o.visibility = View.VISIBLE
                        binding.p.visibility = View.VISIBLE
                        binding.q.visibility = View.GONE
                        // Adds the underline when the link becomes available; the SENDING case
                        // removes it by clearing only that flag bit.
                        binding.o.paintFlags = binding.o.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        binding.o.text = getString(com.microsoft.clarity.Em.n.vh)
                    }
                    DoorstepUpiQrViewModel.PaymentLinkState.SENDING -> {
                        binding.o.paintFlags = binding.o.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        binding.o.text = getString(com.microsoft.clarity.Em.n.wh)
                        binding.o.visibility = View.VISIBLE
                        binding.p.visibility = View.GONE
                        binding.q.visibility = View.GONE
                    }
                    DoorstepUpiQrViewModel.PaymentLinkState.SENT -> {
                        binding.o.visibility = View.GONE
                        binding.p.visibility = View.GONE
                        binding.q.visibility = View.VISIBLE
                    }
                    // Writes into the same view as the timer observer, so a later timer emission
                    // replaces this text.
                    DoorstepUpiQrViewModel.PaymentLinkState.PAYMENT_LINK_MAX_TRIES -> {
                        binding.o.visibility = View.GONE
                        binding.p.visibility = View.GONE
                        binding.q.visibility = View.VISIBLE
                        binding.q.text = getString(com.microsoft.clarity.Em.n.Dd)
                    }
                }
            }

            timerSeconds.observe(viewLifecycleOwner) { seconds ->
                val builder = SpannableStringBuilder()
                // Arguments are evaluated left to right, so the start is the length before the
                // append and the end is the length after it, which makes the span cover just the
                // appended text.
                builder.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    builder.length,
                    builder.append(getString(com.microsoft.clarity.Em.n.og)).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val timerColor = ForegroundColorSpan(getAppColor(com.microsoft.clarity.Em.d.e))
                // Marks where the seconds begin so the colour span covers only the number, e.g.
                // "30 secs" for seconds = 30, and not the italic label.
                val start2 = builder.length
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    builder.length,
                    builder.append(seconds.toString()).append(" secs").length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    timerColor,
                    start2,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Copies the text into an immutable SpannedString before it is set on the view.
                val result = SpannedString(builder)
                binding.q.text = result
            }

            loadingState.observe(viewLifecycleOwner) { isLoading ->
                binding.g_3.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    fun copyToClipboard(textCopied: String) {
        // The returned service is cast to ClipboardManager; the clip is given an empty label.
        val clipboardManager = CoreUtils.L(requireContext(), Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("", textCopied)
        clipboardManager.setPrimaryClip(clipData)

        // Only show a toast for Android 12L and lower.
        val shouldShowToast = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
        if (shouldShowToast) FragmentHelpers.f(
            this,
            getString(com.microsoft.clarity.Em.n.Cd)
        )
    }

    /**
     * Logs the click and then requests the link for the ecom id only, even when that id is empty;
     * the numeric transactionId is not used.
     */
    fun sendPaymentLink() {
        com.microsoft.clarity.ri.b.B("ECOM_SEND_PAYMENT_LINK_CLICK", "transaction_id", transactionIdEcom)
        viewModel.sendPaymentLinkToCustomer(transactionIdEcom)
    }
}
