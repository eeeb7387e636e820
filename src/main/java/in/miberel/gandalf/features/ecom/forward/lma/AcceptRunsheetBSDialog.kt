/*
 * Bottom sheet that lists the runsheets given to its constructor, lets the rider accept all of
 * them with a slide control, and reacts to LiveData from AcceptRunsheetViewModel. onViewCreated
 * first re-checks any pending acceptance recorded under a stored ack id. It then wires the
 * listeners, fills the list and registers the observers. On a successful acknowledgement it clears
 * the stored id, calls refresh(true) and dismisses itself.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bp.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.features.ecom.forward.lma.models.AcceptRunsheetReq
import `in`.miberel.gandalf.features.ecom.forward.lma.models.EcomRunsheetData
import `in`.miberel.gandalf.utils.extensions.applyBottomSheetStyle
import `in`.miberel.gandalf.utils.extensions.applyStatusBarColor
import `in`.miberel.gandalf.utils.extensions.hideView
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showView
import um.AcceptRunsheetBinding

/**
 * BottomSheetDialogFragment that presents the runsheet acceptance UI.
 *
 * Call [AcceptRunsheetBSDialog.show] to display this bottom sheet. It shows the list of assigned
 * runsheets, provides actions to accept them, and invokes [refresh] upon successful acceptance.
 * The caller provides the list of runsheets in [runsheetList] and a callback [refresh].
 */
class AcceptRunsheetBSDialog(
    private val runsheetList: java.util.ArrayList<EcomRunsheetData>,
    val refresh: (Boolean) -> Unit
) : BottomSheetDialogFragment() {


    /**
     * Assigned in onCreateView, so any member touching it before then throws.
     */
    lateinit var binding: AcceptRunsheetBinding
    private val adapter = RunsheetAdapter()
    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AcceptRunsheetViewModel::class.java]
    }

    fun setupListeners() {

        // The button only re-queries the acceptance status. Acceptance itself is sent only from
        // the slider.
        binding.acceptButton.setOnClickListener {
            viewModel.checkRunsheetAcceptanceStatus()

        }

        binding.slider.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                // Every runsheet id is sent in list order, so ids 4 and 9 become [4, 9].
                viewModel.acceptRunsheet(AcceptRunsheetReq(runsheetIds = runsheetList.mapTo(ArrayList()) { it.id }))
            }
        }
    }

    fun setupRecyclerView() {
        binding.runsheetRecycler.apply {
            this.adapter = this@AcceptRunsheetBSDialog.adapter
            this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        adapter.submitList(runsheetList)
        // The count is the constructor list size, so three runsheets show "Assigned Runsheets
        // (3)".
        binding.titleText.text = "Assigned Runsheets (${runsheetList.size})"
    }

    fun observeViewModel() {
        // Null emissions are ignored. Clearing the stored ack id on success stops the next open
        // from re-checking a finished acceptance.
        viewModel.ackSuccess.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    AppConfig.remove("LMA_ACCEPTANCE_ACK_ID")
                    refresh.invoke(true)
                    dismiss()
                } else {
                    binding.slider.hideView(true)
                    binding.ackProgress.hideView(true)
                    // After a failed acknowledgement, lets the rider dismiss the sheet again.
                    isCancelable = true
                }
            }
        }

        viewModel.statusText.observe(viewLifecycleOwner) {
            it?.let {
                binding.acceptButton.text = it
                binding.acceptButton.showView()
            }
        }

        viewModel.buttonEnabledState.observe(viewLifecycleOwner) {
            binding.slider.isEnabled = it
        }

        // True hides the same controls as a failed acknowledgement, while false leaves the view
        // unchanged.
        viewModel.accepted.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    binding.slider.hideView(true)
                    binding.ackProgress.hideView(true)
                    isCancelable = true
                }
            }
        }

        // Errors use a long Toast, while toastMessage goes through the showToast extension.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) {
            it?.let {
                showToast(it)
            }
        }

        viewModel.progressVisible.observe(viewLifecycleOwner) {
            it?.let {
                if (it) binding.loadingView.showView()
                else binding.loadingView.hideView(true)
            }
        }
    }

    /**
     * attachToRoot is false because the fragment attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AcceptRunsheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomSheetStyle()
        applyStatusBarColor()

        // A non-empty stored ack id marks an acceptance whose outcome is still being checked. In
        // that case the slider and progress are hidden so it cannot be sent twice.
        if (AppConfig.getString("LMA_ACCEPTANCE_ACK_ID", "").isNotEmpty()) {
            viewModel.checkRunsheetAcceptanceStatus()
            binding.slider.hideView(true)
            binding.ackProgress.hideView(true)
        }

        // Observers are registered after the status check starts. LiveData still delivers its
        // latest value when an observer becomes active, so an early result is not lost.
        setupListeners()
        setupRecyclerView()
        observeViewModel()
    }
}
