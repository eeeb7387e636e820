/*
 * Runs the camera-based parcel sorting screen: it loads in-progress orders, asks for camera
 * permission and then hands each decoded barcode to EcomSortingViewModel. CameraHelper feeds
 * barcodes into onResult, and the view model's LiveData results come back through observers that
 * update the scan icon, title, counts and messages. The camera exists only after the permission
 * callback has run, so the lifecycle hooks reach it through safe calls. Back, scan and a completed
 * reset all end in the same exit path, which posts a refresh result before leaving.
 */
package `in`.miberel.gandalf.features.ecom.common.home.sorting

import analytics.Analytics
import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.miberel.permissions.constructs.data.PermissionWrapper
import databinding.FragmentEcomSortingBinding
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.visible

class EcomSortingFragment : BaseFragment() {

    private var _binding: FragmentEcomSortingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the camera permission callback runs initCamera, so onStart and onStop do
     * nothing before then.
     */
    private var cameraHelper: CameraHelper? = null

    private val _viewModel: EcomSortingViewModel by lazy {
        ViewModelProvider(this)[EcomSortingViewModel::class.java]
    }

    companion object {
        fun newInstance() = EcomSortingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEcomSortingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        clickListeners()
        observers()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the camera after onStop shut its executor down; on the first start the helper
        // may still be null.
        cameraHelper?.checkPermissionsAndStart()
    }

    override fun onStop() {
        super.onStop()
        cameraHelper?.shutdownExecutor()
    }

    private fun clickListeners() {
        binding.apply {
            ivBack.setOnClickListener(::onBackClick)
            ivUndo.setOnClickListener(::onUndoClick)
            ivScan.setOnClickListener(::onScanClick)
            tvReset.setOnClickListener(::onResetClick)
        }
    }

    private fun init() {
        // The orders are requested first; the camera is set up only later, when the permission
        // wrapper calls initCamera.
        _viewModel.fetchLatestInProgressOrders()
        PermissionWrapper.Builder(
            requireActivity(),
            Manifest.permission.CAMERA,
            ::initCamera
        ).execute()
    }

    private fun initCamera() {
        cameraHelper =
            CameraHelper(
                getBaseActivity(),
                requireContext(),
                binding.preview,
                ::onResult,
                ::captureBitmap
            )
        cameraHelper?.checkPermissionsAndStart()
    }

    private fun onBackClick(v: View) {
        val fm = (requireActivity() as EcomHomeActivity).supportFragmentManager
        // The result is set before navigating away, so a listener on RETURN_REQ_KEY gets
        // REFRESH_LIST set to true whichever branch runs.
        setFragmentResult("RETURN_REQ_KEY", bundleOf("REFRESH_LIST" to true))
        // Go back through the back stack, or remove this screen from the main frame
        fm.let {
            // With entries on the back stack this pops one; otherwise it removes whatever fragment
            // sits in main_frame, using slide animations.
            if (it.backStackEntryCount > 0) {
                BaseFragment.popBackStack(context)
            } else {
                val transaction = it.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_right_out,
                    R.anim.slide_left_in,
                    R.anim.slide_left_out
                )
                    .remove(it.findFragmentById(R.id.main_frame)!!)
                    .commit()
            }
        }
    }

    private fun onUndoClick(v: View) {
        Analytics.logEvent("UNDO_ECOM_SCANNING_CLICKED")
        _viewModel.undoLastScannedAwb()
        // Hiding the button allows one undo per successful scan; the next successful scan shows it
        // again.
        binding.ivUndo.hide()
    }

    private fun onScanClick(v: View) {
        // Reuses the back handler, so scanning here also sends the refresh result and leaves the
        // screen.
        binding.ivBack.performClick()
    }

    private fun onResetClick(v: View) {
        ResetDialog(
            requireActivity(),
            {
                // The dialog reports a boolean, and data is reset only when it is true.
                if (it) {
                    //reset data
                    _viewModel.resetAllData()
                }
            }
        ).show()
    }

    private fun onResult(barcode: String) {
        // Outcomes reach the UI only through the LiveData observers below, not as a return value.
        _viewModel.processBarcode(barcode)
    }

    private fun captureBitmap(result: Bitmap) {

    }

    private fun observers() {
        with(_viewModel) {
            scanStatus.observe(viewLifecycleOwner) {
                // Every observer here ignores null values.
                it ?: return@observe
                // True means a new scan: teal icon, beep, vibration and the undo button. False
                // means a repeat: red icon, and undo hidden.
                if (it) {
                    binding.ivScanStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_scanner_cutout_teal_500
                        )
                    )
                    EventBus.playBeep()
                    EventBus.vibrate(
                        requireActivity()
                    )
                    binding.tvTitle.text = getString(R.string.successfully_scanned)
                    binding.ivUndo.visible()
                } else {
                    binding.ivScanStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_scanner_cutout_red500
                        )
                    )
                    binding.tvTitle.text = getString(R.string.already_scanned)
                    binding.ivUndo.hide()
                }
            }

            undoStatus.observe(viewLifecycleOwner) {
                // Any non-null undo result returns the icon to the white state, whatever its
                // value.
                it ?: return@observe
                binding.ivScanStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_scanner_cutout_white
                    )
                )
            }

            sortedCount.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.tvScanCount.text = it
                binding.tvScanCount.visible()
            }

            statusMessage.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.tvStatusMessage.text = it
                binding.tvStatusMessage.visible()
            }

            scanResultText.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.tvResultText.text = it
                binding.tvResultText.visible()
            }

            resetDone.observe(viewLifecycleOwner) {
                it ?: return@observe
                // A finished reset leaves through the back path, which also asks the previous
                // screen to refresh.
                if (it) binding.ivBack.performClick()
            }
        }
    }
}
