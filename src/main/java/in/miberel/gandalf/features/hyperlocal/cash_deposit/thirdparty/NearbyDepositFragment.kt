/*
 * Shows cash deposit instructions and then the finished transaction, taking its starting state
 * from JSON and primitive values in the fragment arguments. Four view-model streams observed in
 * onViewCreated drive loading, status, retry and status text. Status updates also arrive as
 * AmountDepositUpdate events over EventBus while the fragment is started. Status 3 hides the
 * loader and shows transaction details, and status 4 shows a toast and finishes the hosting
 * NearbyDepositMainActivity, which each cast here assumes is the host.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.microsoft.clarity.Dk.NearbyDepositViewModel
import com.microsoft.clarity.Dk.Hilt_NearbyDepositFragment
import com.microsoft.clarity.Dk.DepositInstructionsAdapter
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.O
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.Vn.CommonUtils
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.AmountDepositUpdate
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.utils.extensions.unwrapContext

import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe

@Instrumented
class NearbyDepositFragment : Hilt_NearbyDepositFragment() {

    /**
     * Read only when the transaction is not complete, so APB_INFO is needed unless
     * IS_TRANSACTION_COMPLETE is true, or setupContent throws on this unset lateinit.
     */
    private lateinit var abpInfo: DepositCenterData.ABPData
    private var amountDeposit: Int = 0
    private var uniqueId: Int = 0
    private var isTransactionComplete: Boolean = false
    private var transactionDetails: DepositCenterData.TransactionDetails? = null

    private var _binding: O? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: NearbyDepositViewModel by lazy { ViewModelProvider(this).get(NearbyDepositViewModel::class.java) }

    private lateinit var instructionsAdapter: DepositInstructionsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments every field keeps its default.
        arguments?.let {
            val json = it.getString("APB_INFO")
            abpInfo = GsonInstrumentation.fromJson(
                com.google.gson.Gson(), json, DepositCenterData.ABPData::class.java
            )
            amountDeposit = it.getInt("AMOUNT_DEPOSIT")
            uniqueId = it.getInt("UNIQUE_ID")
            isTransactionComplete = it.getBoolean("IS_TRANSACTION_COMPLETE")
            val transactionJson = it.getString("TRANSACTION_DETAILS")
            transactionDetails = GsonInstrumentation.fromJson(
                com.google.gson.Gson(), transactionJson, DepositCenterData.TransactionDetails::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = O.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected, since the fragment can
        // outlive its view.
        _binding = null
    }

    private fun setupViews() {
        // The unwrapped context must be a NearbyDepositMainActivity, or this cast throws
        // ClassCastException.
        instructionsAdapter = DepositInstructionsAdapter(context?.unwrapContext() as NearbyDepositMainActivity)
        binding.i.apply {
            layoutManager = LinearLayoutManager(this@NearbyDepositFragment.context)
            adapter = instructionsAdapter
        }

        binding.q.setOnClickListener(this@NearbyDepositFragment::onRetryClicked)
        binding.f.setOnClickListener(this@NearbyDepositFragment::onCloseClicked)
        binding.c.setOnClickListener(this@NearbyDepositFragment::onBackClicked)
    }

    private fun onCloseClicked(v: View) {
        (activity?.unwrapContext() as NearbyDepositMainActivity).finish()
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onRetryClicked(v: View) {
        viewModel.g(uniqueId)
    }

    private fun setupContent() {
        // The complete path goes straight to details; only the pending path fills instructions and
        // the amount and starts viewModel.s.
        if (isTransactionComplete) {
            hideLoader()
            showTransactionDetails(transactionDetails)
        } else {
            instructionsAdapter.l(abpInfo.instructions)
            binding.j.text =
                String.format(resources.getString(n.zi), amountDeposit)
            binding.s.text = resources.getString(n.F3)
            // Two minutes become 120000 ms here; onResume later passes viewModel.j() to the same
            // call.
            viewModel.s(TimeUnit.MINUTES.toMillis(2))
        }
    }

    private fun hideLoader() {
        binding.h_3.visibility = View.GONE
        // Clearing this flag stops onResume from calling viewModel.s again once the loader is
        // hidden.
        viewModel.o().value = false
        viewModel.t()
    }

    private fun showRetryState() {
        binding.apply {
            s.visibility = View.GONE
            v.visibility = View.GONE
            q.visibility = View.VISIBLE
        }
    }

    private fun showTransactionDetails(transactionDetails: DepositCenterData.TransactionDetails?) {
        // Reads the property getter once into a local for the rest of the method.
        val binding = binding
        binding.g_3.visibility = View.VISIBLE
        // Null details leave the text fields and image untouched, though the view above is still
        // made visible.
        transactionDetails?.let {
            binding.u.text = it.transactionId.toString()
            binding.o.text = it.transactionTime
            binding.l.text = String.format(resources.getString(n.G8), it.amount)
            Glide.with(requireContext()).load(transactionDetails.url).into(binding.e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner stop with the view, matching the lifetime of
        // _binding.
        viewModel.m()
            .observe(viewLifecycleOwner, this::handleLoadingState)
        viewModel.l()
            .observe(viewLifecycleOwner, this::handleTransactionStatus)
        viewModel.n()
            .observe(viewLifecycleOwner, this::onRetryAvailable)
        viewModel.k()
            .observe(viewLifecycleOwner, this::updateStatusText)
        // setupViews must run before setupContent, which uses the lateinit instructionsAdapter
        // created there.
        setupViews()
        setupContent()
    }

    private fun handleLoadingState(inProgress: Boolean) {
        if (inProgress)
            (context?.unwrapContext() as NearbyDepositMainActivity).setProgressVisibility(View.VISIBLE)
        else
            (context?.unwrapContext() as NearbyDepositMainActivity).setProgressVisibility(View.GONE)
    }

    private fun handleTransactionStatus(status: DepositCenterData.TransactionStatus?) {
        // A null status shows a toast, and codes other than 2, 3 and 4 do nothing.
        if (status != null)
            when (status.transactionStatus) {
                2 -> showToast(resources.getString(n.nl))
                3 -> {
                    Analytics.logEvent("APB TRANSACTION SUCCESS")
                    hideLoader()
                    showTransactionDetails(status.transactionDetails)
                }
                4 -> {
                    showToast(resources.getString(n.l3))
                    (activity?.unwrapContext() as NearbyDepositMainActivity).finish()
                }
            }
        else showToast(resources.getString(n.I4))
    }

    private fun onRetryAvailable(retryNeeded: Boolean) {
        if (retryNeeded) showRetryState()
    }

    private fun updateStatusText(statusText: String) {
        binding.s.text = statusText
    }

    @Subscribe
    fun onMessageEvent(event: AmountDepositUpdate) {
        val newTransactionDetails = event.mqttTransactionUpdate
        // Handles codes 3 and 4 the same way as handleTransactionStatus, but has no toast for 2
        // and no null case.
        if (newTransactionDetails.transactionStatus == 3) {
            Analytics.logEvent("APB TRANSACTION SUCCESS")
            hideLoader()
            showTransactionDetails(newTransactionDetails.transactionDetails)
        } else if (newTransactionDetails.transactionStatus == 4) {
            showToast(resources.getString(n.l3))
            (activity?.unwrapContext() as NearbyDepositMainActivity).finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts only while the flag is true, before hideLoader has run; a null value counts as
        // false.
        if (viewModel.o().value == true)
            viewModel.s(viewModel.j())
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so this check guards repeated
        // onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means events are delivered only between onStart and onStop.
        EventBus.getDefault().unregister(this)
    }

    private fun showToast(msg: String) {
        CommonUtils.u(context, msg, Toast.LENGTH_SHORT)
    }

    /**
     * A factory used to expose a method to instantiate this fragment
     */
    companion object {
        /**
         * The bundle should hold the keys read in onCreate; a null bundle leaves every field at
         * its default.
         */
        fun newInstance(bundle: Bundle?): NearbyDepositFragment {
            val fragment = NearbyDepositFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
