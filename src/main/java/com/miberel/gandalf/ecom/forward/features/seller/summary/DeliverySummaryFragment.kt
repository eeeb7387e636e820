/*
 * Shows a list of scanned deliveries for a seller and lets the user pick one AWB to continue to
 * OTP validation. On view creation it asks DeliverySummaryViewModel to load the summary, posts a
 * ScanStartedEvent, then observes the loading and summary LiveData through FunctionObserver. Each
 * summary emission builds a fresh adapter whose callbacks either store the picked AWB and enable
 * submission, or open StatusSummaryFragment for one AWB.
 */
package com.miberel.gandalf.ecom.forward.features.seller.summary

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.ViewHelpers
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.rf.FragmentDeliverySummaryBinding
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.forward.features.seller.otp.SellerOTPValidationFragment
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryFragment
import `in`.miberel.gandalf.utils.extensions.getAppColor
import org.greenrobot.eventbus.EventBus

class DeliverySummaryFragment : Hilt_DeliverySummaryFragment(com.microsoft.clarity.qf.d.k) {

    companion object {
        fun newInstance() = DeliverySummaryFragment()
    }

    private val binding by a {
        FragmentDeliverySummaryBinding.a(it)
    }
    private val viewModel by lazy { createViewModel() }
    /**
     * Empty until onAwbSelected runs, and while it is empty onSubmitClicked opens nothing.
     */
    var selectedAwb: String = ""

    private fun createViewModel() = ViewModelProvider(
        this
    )[DeliverySummaryViewModel::class.java]

    private fun setupClickListeners() {
        binding.b.setOnClickListener {
            handleBackPress()
        }

        binding.d.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClicked() {
        // more than one scanned delivery in the summary
        val isDeliveryPresent = viewModel.getSummary().value?.let {
            it.size > 1
        } ?: false
        if (selectedAwb.isNotEmpty()) {
            EcomBaseFragment.showFragment(requireContext(),
                SellerOTPValidationFragment.newInstance(selectedAwb, isDeliveryPresent)
            )
        }
    }

    private fun requestSummary() {
        viewModel.loadSummary()
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and each recreated view registers again.
        viewModel.getLoading().observe(viewLifecycleOwner, FunctionObserver(::setLoading))
        viewModel.getSummary().observe(viewLifecycleOwner, FunctionObserver(::bindDeliveries))
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.e.d()
        } else {
            binding.e.b()
        }
    }

    private fun bindDeliveries(data: ArrayList<ScannedDeliveryModel>?) {
        // A null list leaves the current adapter and its items unchanged.
        data?.let {
            // A new adapter is built on every emission, replacing any previous adapter and its
            // callbacks.
            val adapter = com.microsoft.clarity.Kf.DeliverySummaryAdapter(
                ::onAwbSelected,
                ::openStatusSummary
            )

            binding.f.apply {
                this.adapter = adapter
                this.layoutManager = LinearLayoutManager(context)
                this.setHasFixedSize(true)
            }

            adapter.p(data)
        }
    }

    private fun onAwbSelected(awb: String) {
        selectedAwb = awb
        // Selecting an AWB recolors and enables the view whose click runs onSubmitClicked, and a
        // later selection overwrites selectedAwb.
        binding.d.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.b))
        binding.d.isEnabled = true
    }

    private fun openStatusSummary(awb: String, type: String) {
        EcomBaseFragment.showFragment(
            requireContext(),
            StatusSummaryFragment.newInstance(arrayListOf(awb), type)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is requested before the observers attach, and LiveData still delivers its latest
        // value once an observer becomes active.
        requestSummary()
        observeViewModel()
        setupClickListeners()
    }

}
