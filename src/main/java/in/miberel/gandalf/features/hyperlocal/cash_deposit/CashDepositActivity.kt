/*
 * Runs the rider's cash-deposit screen, where the rider pays some or all of the wallet balance
 * over UPI. The CashDepositViewModel is fed a location from requestLocation, and its LiveData
 * streams are observed and rendered through private extension functions. A payment moves from
 * startDeposit's amount dialog, to onPayButtonClick, to the view model's UPI data, to
 * handleUpiIntent, and then to an external UPI app or a QR bottom sheet. On return, resultLauncher
 * either starts status polling while the view model still reports a pending UPI payment, or
 * reloads the details; walletBalance, selectedAmount and the polling flags are shared by these
 * steps.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.WriterException
import com.microsoft.clarity.Bk.CashDepositFaqAdapter
import com.microsoft.clarity.Bk.Hilt_CashDepositActivity
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.P
import com.microsoft.clarity.Fm.h
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.payments.core.modes.upi.model.enums.UPIApp
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.AdjustAmountUpdate
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositUpiData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyDetailData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.UpiTransactionData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.NearbyDepositMainActivity
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history.TransactionHistoryFragment
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.bus_events.UpiTransactionStatusUpdate
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showToastResource
import `in`.miberel.gandalf.utils.extensions.showToastWithDefaults
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe

@Instrumented
class CashDepositActivity : Hilt_CashDepositActivity(), com.microsoft.clarity.nh.UpiAppPickListener {

    companion object

    private lateinit var binding: h
    private var isDefaultUpi: Boolean = false
    private var minPendencyToGoOnline: String? = null


    /**
     * Upper bound for any pay amount, both in startDeposit's checks and in the dialog; it is
     * refreshed from RiderPreferences in updateBalance and refreshBalance.
     */
    private var walletBalance: Float = 0.0f
    private var minDepositAmount: Float = 0.0f
    private var hubDetails: CashPendencyDetailData.HubDetails? = null
    private var howItWorks: CashPendencyDetailData.HowItWorks? = null
    /**
     * Set only in onPayButtonClick, then read by handleUpiIntent to label the UPI bottom sheet
     * with the amount the rider confirmed.
     */
    private var selectedAmount: Float = 0.0F

    private var pollingTimeoutHandler: Handler? = null
    /**
     * True when onPause cancelled a poll that was still queued, so onResume knows to start polling
     * again.
     */
    private var pollingPaused: Boolean = false

    /**
     * One dialog instance is reused for every UPI bottom sheet, so the result callback,
     * schedulePolling and handleUpiResult can dismiss it without keeping a reference.
     */
    private val bottomSheetDialog by lazy { BottomSheetDialog(this, o.f) }

    private val adapter: CashDepositFaqAdapter by lazy {
      CashDepositFaqAdapter()
    }

    private val viewModel: CashDepositViewModel by lazy {
      ViewModelProvider(this)[CashDepositViewModel::class.java]
    }

    /**
     * Runs when the rider comes back from the UPI app. If the payment is still pending, polling
     * takes over; otherwise the sheet is closed and the details are reloaded through a fresh
     * location.
     */
    private val resultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (viewModel.isPendingUpi()) {
          schedulePolling()
        } else {
          bottomSheetDialog.dismiss()
          requestLocation()
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // While a UPI payment is pending, back only shows a message and the screen stays open.
        if (viewModel.isPendingUpi()) {
          CommonUtils.u(this@CashDepositActivity, getString(n.Yj), 1)
        } else {
          // The callback must be disabled before dispatching again; otherwise the dispatcher would
          // call this same callback and back would never leave the screen.
          isEnabled = false
          onBackPressedDispatcher.onBackPressed()
        }
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = h.c(layoutInflater)
        setContentView(binding.root)

        binding.n.a(false)
        binding.q.d()

        // With IS_DEFAULT_UPI set, the amount dialog opens on its own after the first balance
        // update (see updateBalance).
        isDefaultUpi = intent.getBooleanExtra("IS_DEFAULT_UPI", false)
        minPendencyToGoOnline = intent.getStringExtra("MIN_PENDENCY_TO_GO_ONLINE")
        setupRecyclerView()
        setupToolbar()
        requestLocation()
        // Observers are attached before startDeposit can run, so the view model results from the
        // deposit flow are always received.
        observeViewModel()
        updateDepositVisibility()
        bindClickListeners()

        // A minimum-pendency amount passed by the caller opens the amount dialog at once,
        // prefilled with that value.
        minPendencyToGoOnline?.let { startDeposit(it) }

    }

    private fun bindClickListeners() {
      binding.apply {
        y.setOnClickListener { onUpiClick() }
        c.setOnClickListener { onRefresh() }
        v.setOnClickListener { onTransactionHistory() }
        m.setOnClickListener { onHubClick() }
        l.setOnClickListener { onHowItWorksUpi() }
        k.setOnClickListener { onHowItWorksHub() }
      }
      // Registered with this activity as owner, so the callback is removed when the activity is
      // destroyed.
      onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    fun setupRecyclerView() {
        binding.j.layoutManager = LinearLayoutManager(this)
        binding.j.adapter = adapter
    }

    fun setupToolbar() {
        setSupportActionBar(binding.t)
        supportActionBar?.setTitle(getString(n.w9))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c)
    }

    /**
     * Tries for up to 9 seconds with the CURRENT_TO_CACHE policy. Both lambdas end in
     * fetchCashPendencyDetails: the one given to a passes the location it receives, and the one
     * given to c passes LocationHelpers.d() instead, so details are requested on either path.
     */
    fun requestLocation() {
        val request =
            LocationRequest2.Builder(this)
                .setTimeoutMillis(9000L)
                .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
                .build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(request)
            .a { location, _ ->
                viewModel.fetchCashPendencyDetails(location)
            }
            .c {
                viewModel.fetchCashPendencyDetails(com.microsoft.clarity.Vn.LocationHelpers.d())
            }
    }

    private fun observeViewModel() {
      // Each stream is routed to one extension function below. Nullable streams use ?. so that a
      // null value changes nothing.
      viewModel.loading.observe(this) {
        it.setSubmitLoading()
      }
      viewModel.adjustableLoading.observe(this) {
          it?.setSecondaryVisible()
      }
      viewModel.locationRequired.observe(this) {
          it.onLocationRequired()
      }
      viewModel.upiData.observe(this) {
            it.handleUpiIntent()
        }
        viewModel.upiStatus.observe(this) {
            it.upiEnabled()
        }
        viewModel.walletBalance.observe(this) {
            it.updateBalance()
        }

        viewModel.minDepositAmount.observe(this) { amount ->
          amount?.minAmount()
        }

        viewModel.noticeMessage.observe(this) { it.showNotice() }
        viewModel.faqs.observe(this) { it.faqs() }
        viewModel.errorMessage.observe(this) { it.error() }
        viewModel.hubDetails.observe(this) { it.hubDetail() }
        viewModel.howItWorks.observe(this) { it.howItWorks() }
        viewModel.transactionData.observe(this) { it.upiTransaction() }
        viewModel.statusLoading.observe(this) { it.setLoading() }
        viewModel.amountUpdate.observe(this) { it?.amountUpdate() }
      viewModel.abpData.observe(this) {
          it.abpData()
      }
    }

    fun updateDepositVisibility() {
        // The refresh button shows only when RiderPreferences.B().N() is true.
        binding.c.visibility =
            if (com.microsoft.clarity.ti.RiderPreferences.B().N()) View.VISIBLE else View.GONE
    }

    private fun Float.minAmount() {
        minDepositAmount = this
    }

    private fun String?.error() {
        // On error the message is passed to CommonUtils.u and the views are reset to their
        // non-loading state, so the rider can retry.
        CommonUtils.u(this@CashDepositActivity, this, 0)
        binding.q.visibility = View.INVISIBLE
        binding.p.visibility = View.VISIBLE
        binding.n.visibility = View.VISIBLE
        binding.e.visibility = View.INVISIBLE
        binding.u.visibility = View.INVISIBLE
    }

    /**
     * A null or empty list hides the FAQ section; otherwise the list is passed to the adapter.
     */
    private fun Collection<*>?.faqs() {
        if(isNotEmpty()){
            adapter.l(this!!)
            binding.i.visibility = View.VISIBLE
        }else {
            binding.i.visibility = View.INVISIBLE
        }
    }

    private fun CashPendencyDetailData.HubDetails?.hubDetail() {
        hubDetails = this
    }

    private fun CashPendencyDetailData.HowItWorks?.howItWorks() {
        howItWorks = this
    }

    private fun DepositCenterData.ABPData?.abpData() {
      // Nothing changes when the data or its nearest distance is missing. The x view shows only
      // when a previous transaction has a usable unique id string.
      if (this != null && nearestDistance.isNotNullOrNullString()) {
          binding.w.text = nearestDistance
          if (previousTransaction != null && previousTransaction.previousUniqueIdString.isNotNullOrNullString()) {
              binding.x.visibility = View.VISIBLE
          } else {
              binding.x.visibility = View.GONE
          }
      }
    }

    private fun UpiTransactionData?.upiTransaction() {
      handleUpiResult(this!!)
    }

    /**
     * Acts only while RiderPreferences.B().x0() is non-null, and clears it with r2(null)
     * afterwards. The same handling serves both the view model's transaction data and the EventBus
     * status event. A status equal to SUCCESS, in any letter case, reloads the details; any other
     * status only shows the failure dialog.
     */
    fun handleUpiResult(data: UpiTransactionData) {
        if (com.microsoft.clarity.ti.RiderPreferences.B().x0().isNotNull()) {
            bottomSheetDialog.dismiss()
            if (data.status.equals("SUCCESS", ignoreCase = true)) {
                analytics.Analytics.logEvent("CD_UPI_SUCCESS")
                requestLocation()
                showInfoDialog(data.status, getString(n.H7))
            } else {
                analytics.Analytics.logEvent("CD_UPI_FAILURE")
                showInfoDialog(data.status, getString(n.G7))
            }
            com.microsoft.clarity.ti.RiderPreferences.B().r2(null)
        }
    }

    /**
     * Same balance update as updateBalance, but without the one-time automatic opening of the
     * amount dialog.
     */
    fun refreshBalance() {
        binding.f.text =
            "\u20b9${com.microsoft.clarity.ti.RiderPreferences.B().k()}"
        walletBalance = com.microsoft.clarity.ti.RiderPreferences.B().k()
    }

    @Subscribe
    fun onMessageEvent(event: UpiTransactionStatusUpdate) {
        if (event.upiTransactionData.isNotNull()) {
            handleUpiResult(event.upiTransactionData)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.Analytics.logScreenView("CashDepositActivity", CashDepositActivity::class.java.simpleName)
        // Status is checked on every resume, because the rider may return from the UPI app without
        // the result callback having fired.
        viewModel.checkPendingUpiStatus()
        if (pollingPaused) {
            pollingPaused = false
            // Polling restarts only if it was paused and the payment is still pending.
            // cancelPolling first makes sure that only one chain of delayed polls runs.
            if (viewModel.isPendingUpi()) {
                cancelPolling()
                schedulePolling()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A runnable posted with postDelayed is queued as a message with what 0, so this records
        // whether a poll was still waiting when the screen paused.
        pollingPaused = pollingTimeoutHandler?.hasMessages(0) == true
        cancelPolling()
    }

    //Extensions
    private fun Int?.upiEnabled() {
        // A null status changes nothing. Statuses 1 and 2 each pick their own background, label
        // and icon, and any other value uses a plain colour with the n.Aj label.
        if (this == null) return
        when (this) {
            1 -> {
                binding.u.background = ContextCompat.getDrawable(this@CashDepositActivity, f.B)
                binding.h_3.text = getString(n.Cj)
                binding.z.setImageDrawable(ContextCompat.getDrawable(this@CashDepositActivity, f.H1))
            }
            2 -> {
                binding.u.background = ContextCompat.getDrawable(this@CashDepositActivity, f.A)
                binding.h_3.text = getString(n.c6)
                binding.z.setImageDrawable(ContextCompat.getDrawable(this@CashDepositActivity, f.p))
            }
            else -> {
                binding.u.setBackgroundColor(ContextCompat.getColor(this@CashDepositActivity, com.microsoft.clarity.Em.d.w1))
                binding.h_3.text = getString(n.Aj)
                binding.z.setImageDrawable(ContextCompat.getDrawable(this@CashDepositActivity, f.p))
            }
        }
    }

    /**
     * The observed value itself is not read; both the shown text and walletBalance come from
     * RiderPreferences.B().k().
     */
    private fun Float?.updateBalance() {
        binding.f.text =
            "\u20b9${com.microsoft.clarity.ti.RiderPreferences.B().k()}"
        walletBalance = com.microsoft.clarity.ti.RiderPreferences.B().k()
        // The flag is cleared before startDeposit runs, so later balance updates do not open the
        // dialog again.
        if (isDefaultUpi) {
            isDefaultUpi = false
            startDeposit()
        }
    }

    private fun String?.showNotice() {
        if (this.isNotNullOrNullString()) {
            binding.s.text = this
            binding.s.visibility = View.VISIBLE
        } else {
            binding.s.visibility = View.GONE
        }
    }

    /**
     * Submit loading swaps the n and q views; setLoading below only toggles q.
     */
    private fun Boolean.setSubmitLoading() {
        if (this) {
            binding.n.visibility = View.INVISIBLE
            binding.q.visibility = View.VISIBLE
        } else {
            binding.n.visibility = View.VISIBLE
            binding.q.visibility = View.GONE
        }
    }

    private fun Boolean.setLoading() {
        if (this)
            binding.q.visibility = View.VISIBLE
        else
            binding.q.visibility = View.GONE
    }

    private fun AdjustAmountUpdate.amountUpdate() {
        // Only acts when the update asks for the adjust screen. A positive pending amount replaces
        // the fragments with AdjustPayoutFragment, and zero or less shows the message in a dialog
        // instead.
        if (isOpenAdjustAmountScreen) {
            if (pendingAmount > 0) {
                // show open cash screen more than 0 amount.
                BaseFragmentKt.popAllAndReplaceAllowingLoss(
                    this@CashDepositActivity,
                    AdjustPayoutFragment.newInstance(
                        pendingAmount.toInt(),
                        message
                    )
                )
            } else {
                showInfoDialog(getString(n.e5), message)
            }
        }
    }

    fun Boolean.setSecondaryVisible() {
        if (this) binding.r.visibility = View.VISIBLE
        else binding.r.visibility = View.GONE
    }

    fun Boolean.onLocationRequired() {
        if (this) requestLocation()
    }

    fun CashDepositUpiData?.handleUpiIntent() {
        // A null payload, or a missing or "null"-string intent, is only logged; no app or sheet
        // opens.
        if (this == null || !upiIntent.isNotNullOrNullString()) {
            analytics.Analytics.logEvent("CASH_DEPOSIT_INVALID_UPI_INTENT")
            return
        }

        val upiIntent = this.upiIntent

        if (upiIntent != null) {
            // The feature flag chooses between the in-app QR and app-picker sheet and a direct
            // ACTION_VIEW of the UPI link.
            if (getFeatureFlags().k("CUSTOM_UPI_BS_CASH_DEPOSIT_ENABLED")) {
                showUpiBottomSheet(selectedAmount, upiIntent)
            } else {
                openUpiIntent(upiIntent)
            }
        } else {
            analytics.Analytics.logEvent("CASH_DEPOSIT_UPI_INTENT_NULL")
        }
    }

    private fun onPayButtonClick(payBinding: P, dialog: AlertDialog) {
        analytics.Analytics.logEvent("CD_PAY_BUTTON_CLICKED")
        val amount = payBinding.d.text.toString()
        // An empty field shows the limit message. Text that fails StringUtils.f does nothing at all.
        if (amount.isNotEmpty()) {
            if (StringUtils.f(amount)) {
                // Text that passes the check but cannot be parsed as a float becomes 0, which the
                // range check below then rejects.
                selectedAmount = amount.toFloatOrNull() ?: 0f
                // Only an amount above 0 and up to exactly the balance is accepted, matching the
                // typing check below.
                if (selectedAmount > 0f && selectedAmount <= this.walletBalance) {
                    UiHelpers.w(this)
                    dialog.dismiss()
                    payBinding.b_3.visibility = View.GONE
                    // The payment starts only after the dialog is closed; the UPI data then comes
                    // back through the upiData observer to handleUpiIntent.
                    viewModel.startUpiPayment(selectedAmount)
                    viewModel.setPaymentInProgress(true)
                }else {
                    payBinding.b_3.text = getString(n.e2) + walletBalance
                    payBinding.b_3.visibility = View.VISIBLE
                    // The field is reset to the balance, which fires the text watcher again. With
                    // a balance of 500, entering 600 shows the limit message ending in 500.0 and
                    // refills 500.0.
                    payBinding.d.setText(walletBalance.toString())
                }
            }
        }else{
            payBinding.b_3.text = getString(n.e2) + walletBalance
            payBinding.b_3.visibility = View.VISIBLE
        }
    }

    private fun onTransactionHistory() {
        analytics.Analytics.logEvent("CD_TRANSACTION_OPENED")
        BaseFragmentKt.popAllAndReplaceAllowingLoss(this, TransactionHistoryFragment.newInstance())
    }

    private fun onHowItWorksUpi() {
        analytics.Analytics.logEvent("CD_HOW_IT_WORKS_UPI_BUTTON_CLICKED")
        // Nothing is shown until the view model has delivered howItWorks, or when its UPI step
        // list is empty.
        if (howItWorks.isNotNull()) {
            if (howItWorks!!.upi.isNotEmpty()) {
                showInfoDialog(
                    getString(n.S5),
                    buildTutorialText(howItWorks!!.upi!!)
                )
            }
        }
    }

    private fun onHowItWorksHub() {
        analytics.Analytics.logEvent("CD_HOW_IT_WORKS_HUB_BUTTON_CLICKED")
        if (howItWorks.isNotNull()) {
            if (howItWorks!!.hub.isNotEmpty()) {
                showInfoDialog(
                    getString(n.S5),
                    buildTutorialText(howItWorks!!.hub!!)
                )
            }
        }
    }

    /**
     * Numbers each step from 1, one per line; ["Open app", "Pay"] becomes "1. Open app\n2. Pay\n".
     */
    fun buildTutorialText(upiTutList: ArrayList<String>): String {
        return buildString {
            upiTutList.forEachIndexed { index, item ->
                append("${index + 1}. $item\n")
            }
        }
    }

    /**
     * Not cancelable, so only the positive button closes the dialog.
     */
    fun showInfoDialog(title: String?, message: String?) {
        MaterialAlertDialogBuilder(this, o.c)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(n.Q)) { dialog, _ -> dialog.cancel() }
            .setCancelable(false)
            .show()
    }

    fun startDeposit(minPendencyAmount: String? = null) {
        var amountToUse: Float
        // The pre-check runs only when the remote-config flag is on; with it off, the dialog
        // always opens.
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("IS_MIN_CASH_DEPOSIT_AMT_ENABLED")) {
            // A caller-given pendency wins, then a minimum deposit that fits in the balance, then
            // the whole balance. With the pendency null, a minimum of 600 and a balance of 500,
            // 500 is used; with a balance of 0.5 and no minimum, the toast shows and no dialog
            // opens.
            amountToUse = when {
                minPendencyAmount.isNotNullOrNullString() -> minPendencyAmount?.toFloat() ?: 0f
                minDepositAmount > 0 && minDepositAmount <= walletBalance -> minDepositAmount
                else -> walletBalance
            }
            if (amountToUse < 1.0f) {
                showToastWithDefaults("No deposit needed right now!")
                return
            }
        }

        val payBinding = P.c(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(payBinding.root)
        dialog.show()
        if (minPendencyAmount.isNotNullOrNullString()) {
            payBinding.d.setText(minPendencyAmount)
        } else {
            // The field starts at the minimum deposit when it is positive and within the balance.
            // With a balance of 500 and a minimum of 200, the field shows 200 and up to 500 is
            // accepted.
            if (minDepositAmount > 0 && minDepositAmount <= walletBalance) {
                payBinding.d.setText(minDepositAmount.toString())
            } else {
                payBinding.d.setText(walletBalance.toString())
            }
        }

        payBinding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text is ignored, so clearing the field changes neither the message nor the
            // button. A parseable value in (0, balance] hides the message and enables the pay
            // button; a parseable value outside that range leaves both as they were.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    if (editable.isEmpty()) return
                    if (StringUtils.f(editable.toString())) {
                        try {
                            val enteredAmount: Float = editable.toString().toFloat()
                            if (enteredAmount <= walletBalance && enteredAmount > 0f) {
                                payBinding.b_3.visibility = View.GONE
                                payBinding.c.isEnabled = true
                            }
                        } catch (e: NumberFormatException) {
                            payBinding.b_3.text = getString(n.e2) + walletBalance
                            payBinding.b_3.visibility = View.VISIBLE
                            payBinding.c.isEnabled = false
                        }
                    } else {
                        payBinding.b_3.text = getString(n.e2) + walletBalance
                        payBinding.b_3.visibility = View.VISIBLE
                        payBinding.c.isEnabled = false
                    }
                }
            }
        })

        payBinding.c.setOnClickListener {
            this@CashDepositActivity.onPayButtonClick(payBinding, dialog)
        }
    }

    private fun onUpiClick() {
        analytics.Analytics.logEvent("CD_UPI_BUTTON_CLICKED")
        startDeposit()
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun onHubClick() {
        val bundle = Bundle().apply {
            // The current hub data is handed on as JSON; when no data has arrived yet, Gson writes
            // the string "null".
            putString("APB_INFO", GsonInstrumentation.toJson(com.google.gson.Gson(), viewModel.abpData.value))
        }
        val intent =
            Intent(this, NearbyDepositMainActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
        analytics.Analytics.logEvent("CD_HUB_BUTTON_CLICKED")
    }

    /**
     * Shares the QR as a PNG stream. The share intent launches only if some activity can handle
     * it; otherwise a toast is shown.
     */
    fun shareQrBitmap(bitmap: Bitmap) {
        val regularUri = com.microsoft.clarity.ch.ShareBitmaps.b(this, bitmap, "paymentQRFile")
        val regularIntent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_STREAM, regularUri)
            type = "image/png"
        }
        if (regularIntent.resolveActivity(packageManager) != null)
            startActivity(regularIntent)
        else
            showToast(getString(n.k6), 0)
    }

    /**
     * Each tick adds pollingFrequency to pollStartTime and polls again while the total is under
     * pollingTimeout and the payment is pending. With a frequency of 5000, a timeout of 30000 and
     * a start of 0, polls run at 5000 through 25000, and at 30000 the failure branch is taken if
     * the payment is still pending.
     */
    fun schedulePolling() {
        bottomSheetDialog.dismiss()
        pollingTimeoutHandler = Handler(Looper.getMainLooper())
        pollingTimeoutHandler!!.postDelayed({
            viewModel.pollStartTime =
                viewModel.pollStartTime.plus(viewModel.pollingFrequency)
            if (viewModel.pollStartTime < viewModel.pollingTimeout && viewModel.isPendingUpi()) {
                viewModel.checkPendingUpiStatus()
                schedulePolling()
            } else if (viewModel.isPendingUpi()) {
                // The failure dialog and view reset run only while RiderPreferences.B().x0() is
                // non-null, and r2(null) is called afterwards; the payment-in-progress state is
                // cleared as well.
                com.microsoft.clarity.ti.RiderPreferences.B().x0()?.let {
                    showInfoDialog(
                        "Failure",
                        (getString(n.Ca))
                    )
                    binding.r.visibility = View.GONE
                    binding.q.visibility = View.GONE
                    binding.n.visibility = View.VISIBLE
                    viewModel.setPaymentInProgress(false)
                    com.microsoft.clarity.ti.RiderPreferences.B().r2(null)
                }
            }
        }, viewModel.pollingFrequency)
    }

    fun cancelPolling() {
        // Removes every queued runnable and message on the current handler, including a pending
        // poll.
        pollingTimeoutHandler?.removeCallbacksAndMessages(null)
    }

    fun openUpiIntent(upiIntent: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(upiIntent)
        }
        // Launching through resultLauncher makes the return trigger polling or a reload; when no
        // app can handle the link, only a toast is shown.
        if (intent.resolveActivity(packageManager) != null) {
            resultLauncher.launch(intent)
        } else {
            showToastResource(com.microsoft.clarity.ah.j.k, 0)
        }
    }

    override fun e(upiApp: UPIApp?, intentString: String) {
        // With an app given, the intent is pinned to its package so that only that app opens; a
        // null app falls back to openUpiIntent's generic handling.
        if (upiApp != null) {
            val appIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(intentString)
                `package` = upiApp.packageName
            }
            resultLauncher.launch(appIntent)
        } else {
            openUpiIntent(intentString)
        }
    }

    fun showUpiBottomSheet(amount: Float, upiIntent: String) {
        val dialogView = layoutInflater.inflate(com.microsoft.clarity.ah.h.d, null)
        bottomSheetDialog.apply {
            setContentView(dialogView)
            // The sheet is not cancelable and starts fully expanded; it closes through the y.w
            // click or through code elsewhere in this class dismissing it.
            setCancelable(false)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            show()
        }

        // This local binding shadows the activity's binding, so the names below refer to views in
        // the sheet.
        val binding = com.microsoft.clarity.qh.QrWithPaymentsAppsInterfaceBinding.F(dialogView)!!
        showQrCode(upiIntent, binding)
        binding.y.x.setText(getString(n.d2))
        binding.E.text = getString(n.xd, amount.toString())
        binding.C.b()
        binding.D.b()
        binding.F.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets this activity as its listener, so a picked app comes back through e().
        binding.F.adapter = com.microsoft.clarity.mh.UpiAppsAdapter(
          upiIntent,
          this@CashDepositActivity,
          com.microsoft.clarity.mh.UpiIntents.c(upiIntent, this@CashDepositActivity),
          this@CashDepositActivity
        )
        binding.y.w.setOnClickListener { bottomSheetDialog.dismiss() }
    }

    fun showQrCode(upiIntent: String, binding: com.microsoft.clarity.qh.QrWithPaymentsAppsInterfaceBinding) {
        // If QR encoding throws WriterException, the error goes to Crashlytics and no share
        // listeners are set; the rest of the sheet still works.
        try {
            val qrBitmap = com.microsoft.clarity.bh.QrCodeBitmaps.a(upiIntent)
            binding.z.setImageBitmap(qrBitmap)
            binding.B.setOnClickListener { shareQrBitmap(qrBitmap!!) }
            binding.z.setOnClickListener { shareQrBitmap(qrBitmap!!) }
        } catch (e: WriterException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
