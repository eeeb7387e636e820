package com.miberel.gandalf.ecom.forward.features.undelivery

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.photo.PacketPhotoFragment
import com.miberel.gandalf.ecom.forward.features.undelivery.dialog.SellerUnDeliveryBSDialog
import com.miberel.gandalf.ecom.forward.features.undelivery.dialog.UnDeliverySteps
import dagger.hilt.android.AndroidEntryPoint

/**
 * The not-delivered screen of a forward order: the rider picks a remark, then its sub-remark or
 * reschedule date (EcomUndeliveredViewModel's two steps). A remark that needs the customer called
 * first opens the undelivery call sheet; a complete choice goes on to the undelivery photos and OTP.
 */
@AndroidEntryPoint
class EcomUndeliveredFragment : Hilt_EcomUndeliveredFragment(`in`.miberel.gandalf.R.layout.fragment_ecom_undelivered_fwd) {

    companion object {
        /** The masked numbers fetched for the order in hand; the call sheet reuses them when reopened. */
        var callMaskingRes: CallMaskingNCRes? = null

        /** The runsheet of the order in hand, which the call sheet reports undelivery under. */
        var runsheetId: Int? = null

        fun newInstance(orders: ArrayList<EcomFwdOrderData>) = EcomUndeliveredFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("ECOM_ORDERS", orders) }
        }
    }

    private val viewModel: EcomUndeliveredViewModel by viewModels()
    private lateinit var order: EcomFwdOrderData
    private var requestType = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        order = requireArguments().getParcelableArrayList<EcomFwdOrderData>("ECOM_ORDERS")!!.first()
        requestType = order.requestType ?: 1
        runsheetId = order.runsheet
        callMaskingRes = null

        val status = view.findViewById<TextView>(`in`.miberel.gandalf.R.id.undelivered_status)
        val progress = view.findViewById<ProgressBar>(`in`.miberel.gandalf.R.id.undelivered_progress)
        val list = view.findViewById<ListView>(`in`.miberel.gandalf.R.id.undelivered_remarks)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter

        viewModel.remarkListLiveData.observe(viewLifecycleOwner) { remarks ->
            adapter.clear()
            adapter.addAll(remarks.map { it.orEmpty() })
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status.text = it }
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.remarkTextLiveData.observe(viewLifecycleOwner) { remark -> openCallSheet(remark) }
        viewModel.subremarkIdLiveData.observe(viewLifecycleOwner) { chosen -> if (chosen == true) openProof() }

        list.setOnItemClickListener { _, _, position, _ ->
            if (viewModel.remarkType == 0) {
                viewModel.getSelectedRemarkStepOne(position, requestType, false, false, false, order.isTamperedEnabled)
            } else {
                viewModel.getSelectedRemarkStepTwo(position, order.isTamperedEnabled)
            }
        }
        viewModel.getRemarkData(requestType, EcomFwdOrderData.hasObdTag(order))
    }

    /** The remark needs the customer (or seller) called first: the undelivery call sheet takes over. */
    private fun openCallSheet(remark: String?) {
        SellerUnDeliveryBSDialog.newInstance(
            UnDeliverySteps.FetchMaskedNumber.step, order.awbNumber, viewModel.stepOneRemark.remarkId,
            viewModel.subremarkId, viewModel.selectedDate, remark
        ).show(childFragmentManager, "SellerUnDeliveryBSDialog")
    }

    /** The choice is complete: the undelivery photos come next, then the OTP screen. */
    private fun openProof() {
        EcomBaseFragment.showFragment(
            requireContext(),
            PacketPhotoFragment.newInstance(
                order.awbNumber, false, viewModel.stepOneRemark.remarkId, viewModel.stepOneRemark.remark,
                viewModel.subremarkId, requestType
            )
        )
    }
}
