package com.microsoft.clarity.ag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.gandalf.ecom.core.data.common.lma.AcceptRunsheetReq
import com.miberel.gandalf.ecom.core.data.common.lma.EcomRunsheetData
import com.miberel.gandalf.ecom.home.features.lma.AcceptRunsheetViewModel
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.R

/**
 * The e-com home's runsheet acceptance sheet (the older copy's AcceptRunsheetBSDialog in the newer
 * set): the runsheets assigned to the rider under a title with their count. Sliding accepts them
 * all (AcceptRunsheetViewModel.acceptRunsheet); once the request is taken, the status button checks
 * its acknowledgement (checkRunsheetAcceptanceStatus). An acknowledged acceptance clears the stored
 * ack id and answers [onResult] with true (the home screen then refreshes). While an earlier
 * acceptance still has an ack id, the sheet opens on that check instead of the slider.
 */
class AcceptRunsheetSheet(private val runsheets: ArrayList<*> = arrayListOf<Any>(), private val onResult: ((Boolean) -> Unit)? = null) : BottomSheetDialogFragment() {

    private val viewModel by lazy { ViewModelProvider(this)[AcceptRunsheetViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the fragment manager recreated (after rotation or process restore) has no answer
        // to give: it is closed, and the home shows a new one when it finds the runsheet assigned.
        if (onResult == null) dismissAllowingStateLoss()
        return inflater.inflate(com.microsoft.clarity.Pf.c.b, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val assigned = runsheets.filterIsInstance<EcomRunsheetData>()
        view.findViewById<TextView>(R.id.title_text).text = getString(R.string.ecom_assigned_runsheets, assigned.size)
        val rows = view.findViewById<LinearLayout>(R.id.runsheet_list)
        assigned.forEach { runsheet ->
            rows.addView(layoutInflater.inflate(com.microsoft.clarity.Em.h.j4, rows, false).apply {
                findViewById<TextView>(R.id.runsheet_title).text = runsheet.title
                findViewById<TextView>(R.id.runsheet_subtitle).text = runsheet.subtitle
            })
        }

        val slider = view.findViewById<SlideToActView>(R.id.slider)
        val statusButton = view.findViewById<TextView>(R.id.accept_button)
        val loading = view.findViewById<View>(R.id.loading_view)
        slider.text = getString(R.string.ecom_slide_to_accept)
        slider.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                viewModel.acceptRunsheet(AcceptRunsheetReq(assigned.mapTo(ArrayList()) { it.id }))
            }
        }
        statusButton.setOnClickListener { viewModel.checkRunsheetAcceptanceStatus() }
        if (com.microsoft.clarity.ti.PreferenceStore.l("LMA_ACCEPTANCE_ACK_ID").isNotEmpty()) {
            slider.visibility = View.GONE
            viewModel.checkRunsheetAcceptanceStatus()
        }

        viewModel.acceptInProgress.observe(viewLifecycleOwner) { done -> slider.isEnabled = done }
        viewModel.acceptanceSuccess.observe(viewLifecycleOwner) { if (it == true) slider.visibility = View.GONE }
        viewModel.progressStatus.observe(viewLifecycleOwner) {
            statusButton.text = it
            statusButton.visibility = View.VISIBLE
        }
        viewModel.acceptanceStatus.observe(viewLifecycleOwner) { acknowledged ->
            if (acknowledged) {
                com.microsoft.clarity.ti.PreferenceStore.x("LMA_ACCEPTANCE_ACK_ID")
                onResult?.invoke(true)
                dismiss()
            } else {
                slider.visibility = View.GONE
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
