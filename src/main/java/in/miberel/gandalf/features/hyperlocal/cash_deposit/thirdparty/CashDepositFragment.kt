/*
 * Drives a screen where an amount is entered, checked against the minimum in the ABP data, and
 * sent to ThirdPartyCashDepositViewModel to create a deposit transaction, whose countdown and
 * status are then shown. The ABP data arrives as JSON in the arguments during onCreate, is bound
 * to the view in onViewCreated, and is serialized again into every bundle this screen passes on.
 * Results come back through five LiveData streams observed against the view lifecycle, and also
 * through EventBus AmountDepositUpdate events, which arrive only between onStart and onStop. Both
 * paths turn status 2 and 3 into showFragment(4, bundle) on the host, reached by casting the
 * unwrapped context to NearbyDepositMainActivity. The binding exists only from onCreateView until
 * onDestroyView.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Dk.ThirdPartyCashDepositViewModel
import com.microsoft.clarity.Dk.Hilt_CashDepositFragment
import com.microsoft.clarity.Fm.L4
import com.google.gson.Gson
import com.microsoft.clarity.Vn.CommonUtils
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.AmountDepositUpdate
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Instrumented
class CashDepositFragment : Hilt_CashDepositFragment() {

    /**
     * Parsed in onCreate and read by the binding code, the amount check and every status handler,
     * so none of these may run before onCreate.
     */
    private lateinit var abpInfo: DepositCenterData.ABPData
    /**
     * Stays 0 until onTransactionCreated or a previous transaction with a non-null id sets it; it
     * is passed to m on retry and sent as UNIQUE_ID in the outgoing bundles.
     */
    private var uniqueId: Int = 0
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding uses !!, so calling it
     * outside that window throws a NullPointerException.
     */
    private var binding: L4? = null
    /**
     * The ViewModelProvider lookup runs on the first getViewModel call; because it is scoped to
     * this fragment, the view model and its LiveData values outlive a destroyed and recreated
     * view.
     */
    private val viewModel = lazy { createViewModel() }

    /**
     * Shows a toast message
     */
    private fun showToast(message: String) {
        CommonUtils.u(context, message, Toast.LENGTH_SHORT)
    }
    
    /**
     * Sets up all click listeners
     */
    private fun setupClickListeners() {
        with(getBinding()) {
            c.setOnClickListener { onCreateTransactionClick() }
            q.setOnClickListener { onRetryClick() }
            m.setOnClickListener { onChangeAmountClick() }
            b_3.setOnClickListener { onBackClick() }
        }
    }
    
    /**
     * Handles retry button click
     */
    private fun onRetryClick() {
        // Retries with the stored uniqueId, so it depends on onTransactionCreated or bindAbpInfo
        // having set it first; otherwise 0 is passed.
        getViewModel().m(uniqueId)
    }
    
    /**
     * Handles change amount button click
     */
    private fun onChangeAmountClick() {
        Analytics.logEvent("CLICK ON CHANGE AMOUNT")
        with(getBinding()) {
            // Reverses disableAmountInput; on Android, setting isFocusableInTouchMode to true also
            // makes the view focusable again, which undoes isFocusable = false.
            j.isClickable = true
            j.isFocusableInTouchMode = true
            c.visibility = View.VISIBLE
        }
        // Runs after the input is unlocked, so the view model state and the timer views are
        // cleared before a new amount is submitted.
        resetTransaction()
    }
    
    /**
     * Handles back button click
     */
    private fun onBackClick() {
        requireActivity().onBackPressed()
    }
    
    /**
     * Handles create transaction button click
     */
    private fun onCreateTransactionClick() {
        Analytics.logEvent("CLICK ON CREATE TRANSACTION")
        with(getBinding()) {
            // Checks in order: empty text first, then the parsed integer against
            // abpInfo.minAmount. With minAmount 500, "499" shows the formatted minimum message and
            // "500" goes on to submit.
            if (j.text.isEmpty()) {
                showToast(resources.getString(com.microsoft.clarity.Em.n.E4))
            } else if (j.text.toString().toInt() < abpInfo.minAmount) {
                showToast(String.format(resources.getString(com.microsoft.clarity.Em.n.n0), abpInfo.minAmount))
            } else {
                // resetTransaction runs before g, so view model state and visibility left from an
                // earlier attempt are cleared before the new request.
                resetTransaction()
                getViewModel().g(j.text.toString())
            }
        }
    }
    
    /**
     * Hides the progress indicator and shows the action buttons
     */
    private fun showAmountInput() {
        with(getBinding()) {
            e.visibility = View.GONE
            q.visibility = View.VISIBLE
            y.visibility = View.VISIBLE
        }
    }
    
    /**
     * Handles loading state changes
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        // Progress for loading is shown by the host activity, not by this fragment's own views.
        if (isLoading) {
            (context?.unwrapContext() as NearbyDepositMainActivity).setProgressVisibility(View.VISIBLE)
        } else {
            (context?.unwrapContext() as NearbyDepositMainActivity).setProgressVisibility(View.GONE)
        }
    }
    
    /**
     * Handles unique transaction creation events
     */
    private fun onTransactionCreated(uniqueTransaction: DepositCenterData.UniqueTransaction?) {
        // A null value means creation failed, and only a toast is shown. Otherwise the host is
        // told a transaction exists, the id is stored for retries and bundles, and the two-minute
        // countdown starts.
        if (uniqueTransaction != null) {
            Analytics.logEvent("CREATED TRANSACTION ID")
            (context?.unwrapContext() as NearbyDepositMainActivity).setTransactionCreated(true)
            uniqueId = uniqueTransaction.uniqueId
            getBinding().v.text = uniqueTransaction.uniqueIdDisplay
            startTransactionTimer()
        } else {
            showToast(resources.getString(com.microsoft.clarity.Em.n.xk))
        }
    }
    
    /**
     * Handles transaction status changes
     */
    private fun onTransactionStatusChanged(transactionStatus: DepositCenterData.TransactionStatus?) {
        if (transactionStatus != null) {
            when {
                // Status values other than 1, 2 and 3 fall through and change nothing.
                transactionStatus.transactionStatus == 1 -> {
                    showToast(resources.getString(com.microsoft.clarity.Em.n.nl))
                }
                // Statuses 2 and 3 both hand off through showFragment(4, ...). They differ only in
                // IS_TRANSACTION_COMPLETE and in 3 also carrying TRANSACTION_DETAILS as JSON.
                transactionStatus.transactionStatus == 2 -> {
                    with(Bundle()) {
                        // Serialized back under the same APB_INFO key and JSON form that onCreate
                        // reads, so the next screen can parse it the same way.
                        putString("APB_INFO", GsonInstrumentation.toJson(Gson(), abpInfo))
                        putInt("AMOUNT_DEPOSIT", transactionStatus.transactionDetails.amount)
                        putInt("UNIQUE_ID", uniqueId)
                        putBoolean("IS_TRANSACTION_COMPLETE", false)
                        
                        Analytics.logEvent("APB TRANSACTION INITIATED")
                        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(4, this)
                    }
                }
                transactionStatus.transactionStatus == 3 -> {
                    with(Bundle()) {
                        putString("APB_INFO", GsonInstrumentation.toJson(Gson(), abpInfo))
                        putInt("AMOUNT_DEPOSIT", transactionStatus.transactionDetails.amount)
                        putInt("UNIQUE_ID", uniqueId)
                        putBoolean("IS_TRANSACTION_COMPLETE", true)
                        putString("TRANSACTION_DETAILS", GsonInstrumentation.toJson(Gson(), transactionStatus.transactionDetails))
                        
                        Analytics.logEvent("APB TRANSACTION SUCCESS")
                        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(4, this)
                    }
                }
            }
        } else {
            // A null status leads only to a toast; no views change.
            showToast(resources.getString(com.microsoft.clarity.Em.n.I4))
        }
    }
    
    /**
     * Handles input visibility changes
     */
    private fun onInputVisibilityChanged(isInputVisible: Boolean) {
        // A false value is ignored; these views are hidden only by resetTransaction and
        // startTransactionTimer.
        if (isInputVisible) {
            showAmountInput()
        }
    }
    
    /**
     * Handles status text changes
     */
    private fun onStatusTextChanged(timeLeft: String) {
        // Each emitted value replaces the initial text that startTransactionTimer writes into t.
        getBinding().t.text = timeLeft
    }
    
    /**
     * Binds ABP information to UI elements
     */
    private fun bindAbpInfo() {
        with(getBinding()) {
            // Both labels use the same G8 template; only the pending amount is converted with
            // toInt before formatting.
            k.text = String.format(resources.getString(com.microsoft.clarity.Em.n.G8), abpInfo.pendingAmount.toInt())
            l.text = String.format(resources.getString(com.microsoft.clarity.Em.n.G8), abpInfo.minAmount)
            
            // With a previous transaction, its id and amount are restored, the input is locked and
            // the action views are shown. The elvis branch calls hideProgress only when
            // previousTransaction is null, because the let block ends with a Unit call and never
            // yields null.
            abpInfo.previousTransaction?.let { previousTransaction ->
                v.text = previousTransaction.previousUniqueIdString
                j.setText(previousTransaction.amount.toString())
                
                // A null previousUniqueId leaves uniqueId at its current value, 0 on a fresh
                // fragment.
                previousTransaction.previousUniqueId?.let { uniqueId = it.toInt() }
                
                disableAmountInput()
                showAmountInput()
            } ?: hideProgress()
        }
    }
    
    /**
     * Creates the ViewModel
     */
    private fun createViewModel(): ThirdPartyCashDepositViewModel {
        return ViewModelProvider(this).get(ThirdPartyCashDepositViewModel::class.java)
    }
    
    /**
     * Gets the binding object
     */
    fun getBinding(): L4 = binding!!
    
    /**
     * Gets the ViewModel object
     */
    fun getViewModel(): ThirdPartyCashDepositViewModel = viewModel.value
    
    /**
     * Hides the progress indicator
     */
    fun hideProgress() {
        getBinding().e.visibility = View.GONE
    }
    
    /**
     * Resets the transaction UI
     */
    fun resetTransaction() {
        // Called before a new submission and when the amount is changed. It hides y, e and q but
        // leaves the lock state of the input as it is.
        getViewModel().v()
        
        with(getBinding()) {
            y.visibility = View.GONE
            hideProgress()
            q.visibility = View.GONE
        }
    }
    
    /**
     * Disables amount input UI elements
     */
    fun disableAmountInput() {
        with(getBinding()) {
            // onChangeAmountClick reverses each of these steps.
            c.visibility = View.GONE
            j.isClickable = false
            j.isFocusable = false
            m.visibility = View.VISIBLE
        }
    }
    
    /**
     * Starts the transaction timer
     */
    fun startTransactionTimer() {
        with(getBinding()) {
            y.visibility = View.VISIBLE
            q.visibility = View.GONE
            e.visibility = View.VISIBLE
            t.text = resources.getString(com.microsoft.clarity.Em.n.F3)
            
            disableAmountInput()
            // Starts the view model countdown with TimeUnit.MINUTES.toMillis(2L), which is 120000
            // ms.
            getViewModel().u(TimeUnit.MINUTES.toMillis(2L))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must finish before onViewCreated, because bindAbpInfo there reads abpInfo at once.
        abpInfo = GsonInstrumentation.fromJson(Gson(), arguments?.getString("APB_INFO"), DepositCenterData.ABPData::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = L4.c(inflater, container, false)
        return getBinding().root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view, while the view model and uniqueId stay with the fragment.
        binding = null
    }
    
    /**
     * Delivered only while this fragment is registered, which lasts from onStart to onStop.
     */
    @Subscribe
    fun onMessageEvent(amountDepositUpdate: AmountDepositUpdate) {
        with(amountDepositUpdate.mqttTransactionUpdate) {
            when {
                transactionStatus == 2 -> {
                    with(Bundle()) {
                        putString("APB_INFO", GsonInstrumentation.toJson(Gson(), abpInfo))
                        
                        // AMOUNT_DEPOSIT and UNIQUE_ID are added only when initiated is non-null,
                        // whereas the LiveData path always adds them.
                        if (initiated != null) {
                            putInt("AMOUNT_DEPOSIT", initiated.amount)
                            putInt("UNIQUE_ID", uniqueId)
                        }
                        putBoolean("IS_TRANSACTION_COMPLETE", false)
                        
                        Analytics.logEvent("APB TRANSACTION INITIATED")
                        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(4, this)
                    }
                }
                amountDepositUpdate.mqttTransactionUpdate.transactionStatus == 1 -> {
                    showToast(resources.getString(com.microsoft.clarity.Em.n.nl))
                }
                amountDepositUpdate.mqttTransactionUpdate.transactionStatus == 3 -> {
                    with(Bundle()) {
                        putString("APB_INFO", GsonInstrumentation.toJson(Gson(), abpInfo))
                        
                        // As with status 2, the amount and id are skipped when transactionDetails
                        // is null, but TRANSACTION_DETAILS is still written.
                        if (transactionDetails != null) {
                            putInt("AMOUNT_DEPOSIT", transactionDetails.amount)
                            putInt("UNIQUE_ID", uniqueId)
                        }
                        putBoolean("IS_TRANSACTION_COMPLETE", true)
                        putString("TRANSACTION_DETAILS", GsonInstrumentation.toJson(Gson(), transactionDetails))
                        
                        Analytics.logEvent("APB TRANSACTION SUCCESS")
                        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(4, this)
                    }
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // When q() holds true on return to the foreground, the countdown is restarted through u
        // with j() instead of the fixed two minutes.
        if (getViewModel().q().value == true) {
            getViewModel().u(getViewModel().j())
        }
    }
    
    override fun onStart() {
        super.onStart()
        // EventBus register throws if the subscriber is already registered, so this check covers a
        // repeated onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    
    override fun onStop() {
        super.onStop()
        // After this, no further AmountDepositUpdate events reach onMessageEvent until the next
        // onStart.
        EventBus.getDefault().unregister(this)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set up ViewModel observers
        getViewModel().o().observe(viewLifecycleOwner, ::onLoadingChanged)
        // Bound to viewLifecycleOwner, so the observers go away with the view and are added again
        // on the next onViewCreated without piling up duplicates.
        getViewModel().n().observe(viewLifecycleOwner, ::onTransactionCreated)
        getViewModel().l().observe(viewLifecycleOwner, ::onTransactionStatusChanged)
        getViewModel().p().observe(viewLifecycleOwner, ::onInputVisibilityChanged)
        getViewModel().k().observe(viewLifecycleOwner, ::onStatusTextChanged)
        
        // Initialize UI
        bindAbpInfo()
        // Listeners are attached after bindAbpInfo, so the first click already finds the initial
        // lock and visibility state set.
        setupClickListeners()
    }
    
    companion object Factory {
        /**
         * Creates a new instance of CashDepositFragment
         */
        fun newInstance(bundle: Bundle?): CashDepositFragment {
            // The bundle is expected to carry APB_INFO as JSON, which onCreate parses into
            // abpInfo.
            return CashDepositFragment().apply {
                arguments = bundle
            }
        }
    }
}
