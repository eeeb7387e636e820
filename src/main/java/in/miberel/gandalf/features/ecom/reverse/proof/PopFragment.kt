/*
 * Captures proof-of-pickup photos for a batch of reverse orders whose AWB numbers come in the
 * fragment arguments, which are handed to PopViewModel. Once camera permission is granted, a
 * CameraHelper is built, and each captured bitmap is written to a timestamped file through
 * viewModel.captureCurrentImage. The view model's photoPath feeds the preview strip and the
 * control visibility, and the done button calls markPicked with the activity's last location. When
 * podPhotosFlag fires, the fragment queues the media upload, logs an analytics event and returns
 * home. The host activity must be EcomHomeActivity, because several steps cast to it.
 */
package `in`.miberel.gandalf.features.ecom.reverse.proof

import analytics.trackEvent
import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.throttleClick
import com.miberel.permissions.constructs.data.PermissionWrapper
import events.OtpScreenViewEvent
import events.RefreshHomeEvent
import events.RefreshListEvent
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.qc.photo.PhotoPreviewAdapter
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentPopPhotoBinding
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.fileutil.FileHelper
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import permissions.PermissionListeners
import viewbinding.viewBinding
import views.hide
import java.io.File
import java.util.concurrent.TimeUnit

class PopFragment : BaseFragmentKt(R.layout.fragment_pop_photo) {

    /**
     * Stays null until camera permission is granted and initCamera runs, so every use goes through
     * a safe call and does nothing before then.
     */
    private var cameraHelper: CameraHelper? = null

    private val viewBinding: FragmentPopPhotoBinding by viewBinding(FragmentPopPhotoBinding::bind)
    private val viewModel: PopViewModel by viewModels()

    /**
     * Only the flash button toggles this. While the torch is on, the button shows the flash-off
     * icon, which is the action the next tap takes.
     */
    private var flashOn: Boolean = false

    /**
     * Created on the first shutter sound that is allowed to play, and released in onDestroy.
     */
    private var shutterSound: MediaActionSound? = null


    /**
     * Removing a photo is forwarded to the view model, while additions reach the adapter only
     * through the photoPath observer.
     */
    private val photosAdapter: PhotoPreviewAdapter =
        PhotoPreviewAdapter { poddata -> viewModel.removePhoto(poddata) }

    companion object {
        private const val AWB_INTENT_ARGS = "BULK_AWBS_LIST_ARG"

        /**
         * setupViews reads the list back under the same key. If the list is missing, no orders are
         * loaded.
         */
        fun newInstance(bulkAwbs: ArrayList<String>) = PopFragment().apply {
            arguments = bundleOf(AWB_INTENT_ARGS to bulkAwbs)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // On the first start this can still be null while permission is pending; in that case
        // initCamera starts the camera itself once permission is granted.
        cameraHelper?.checkPermissionsAndStart()
    }

    override fun onStop() {
        super.onStop()
        // The helper is kept rather than nulled, so a later onStart restarts the same instance.
        cameraHelper?.shutdownExecutor()
    }

    override fun onDestroy() {
        shutterSound?.release()
        shutterSound = null
        super.onDestroy()
    }

    private fun setupViews() {
        requireArguments().getStringArrayList(AWB_INTENT_ARGS)?.let { awbList ->
            viewModel.loadOrdersFromDb(awbList)
        }


        // initCamera runs only from the grant callback. If permission is denied, capture and flash
        // taps change nothing in the camera.
        PermissionWrapper.Builder(requireActivity(), Manifest.permission.CAMERA) {
            initCamera()
        }.setDenialContext(PermissionListeners).execute()

        viewBinding.photos.apply {
            adapter = photosAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        val label = buildSpannedString {
            append(getString(R.string.fragment_ecom_fwd_pod_image_note))
        }
        viewBinding.note.setText(label)


        // Throws ClassCastException under any other host activity. The done click, returnToHome
        // and the podPhotosFlag observer make the same cast.
        val activity = requireContext() as EcomHomeActivity

        // Appends to the flow's step trail, which is later sent as the "steps" analytics
        // parameter.
        activity.flowEventData.steps.add("PopFragment")
        EventBus.post(OtpScreenViewEvent())
    }


    private fun setupClickListeners() {
        viewBinding.capture.throttleClick {
            cameraHelper?.captureFrame()
        }

        viewBinding.flash.setOnClickListener {
            if (flashOn) {
                flashOn = false
                cameraHelper?.disableTorch()
                // The drawable swap mirrors the state change: after turning the torch off, the
                // icon offers turning it on.
                viewBinding.flash.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.baseline_flash_on_24))
            } else {
                flashOn = true
                cameraHelper?.enableTorch()
                viewBinding.flash.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.baseline_flash_off_24))
            }
        }


        viewBinding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()

        }
        viewBinding.done.throttleClick {
            // Passes the location the activity last cached, as it stands, with no fresh lookup.
            val lat = (requireContext() as EcomHomeActivity).lastLocation
            viewModel.markPicked(lat)
        }

    }

    private fun initCamera() {
        cameraHelper = CameraHelper(
            activity = requireBaseActivity(),
            context = requireContext(),
            previewView = viewBinding.cameraPreview,
            callback = ::onResult,
            onCaptureSuccess = ::captureBitmap
        )
        cameraHelper?.checkPermissionsAndStart()

    }

    private fun onResult(photoPath: String) {

    }

    private fun captureBitmap(bitmap: Bitmap) {
        // The file name is the current epoch millis inside "sku_pics"; the view model then writes
        // the bitmap into it.
        val file: File = FileHelper.createFile(
            requireContext(),
            "sku_pics",
            "/" + System.currentTimeMillis() + ""
        )
        viewModel.captureCurrentImage(file, bitmap)
        // The sound plays after the hand-off to the view model, whether or not the view model
        // saves the image.
        playShutterSound()
    }

    private fun observeViewModel() {
        // A null path skips the adapter but still refreshes the control visibility.
        viewModel.photoPath.observe(viewLifecycleOwner) {
            it?.let { path ->
                photosAdapter.addPhoto(path)
                viewBinding.photos.E1(0)
            }
            updateControls()
        }

        // The emitted value itself is unused; any emission triggers upload, analytics and
        // navigation.
        viewModel.podPhotosFlag.observe(viewLifecycleOwner) {
            MediaUploadWorker.enqueue(requireContext(), true)
            val activity = requireContext() as EcomHomeActivity
            val data = activity.flowEventData
            val eventParams = HashMap<String, Any>()
            // Whole minutes since the flow's startTime, truncated; for example, 150000 ms gives 2.
            val time =
                TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - data.startTime)
            eventParams["flow"] = data.flowType
            eventParams["time"] = time

            // Both loops join in list order with commas and no trailing separator. For example,
            // orders with AWBs A1 and B2 give "A1,B2", and client names are joined the same way.
            val s: ArrayList<EcomRevOrderData> = viewModel.orders
            val sb = StringBuilder()
            for (i in s.indices) {
                val order = s[i]
                if (i != 0) sb.append(",")
                sb.append(order.awbNumber)
            }
            eventParams["awb"] = sb.toString()
            eventParams["steps"] = data.steps.toString()
            val sellers = StringBuilder()
            for (i in s.indices) {
                val order = s[i]
                if (i != 0) sellers.append(",")
                sellers.append(order.clientName)
            }
            eventParams["seller_name"] = sellers.toString()
            trackEvent("ECOM_FLOW_EVENT", eventParams)
            showToast(getString(R.string.qc_pickup_done))
            returnToHome()
        }

        viewModel.uploadFinished.observe(viewLifecycleOwner) { finished ->
            finished?.let {
                if (it) {
                    viewBinding.progressBar.show()
                } else {
                    viewBinding.progressBar.hide()
                }
            }
        }
    }

    private fun playShutterSound() {
        val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // Plays only in normal ringer mode, so silent and vibrate modes produce no click.
            val sound = shutterSound ?: MediaActionSound().also { shutterSound = it }
            sound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun returnToHome() {
        val mng: FragmentManager = (requireContext() as EcomHomeActivity).supportFragmentManager
        if (!mng.W0()) {
            mng.m1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // These two events are posted whether or not the fragment manager condition holds.
        EventBus.post(RefreshListEvent())
        EventBus.post(RefreshHomeEvent())
    }

    private fun updateControls() {
        // Done appears with the first photo. Capture, click and flash are hidden once the count
        // exceeds five, so 5 photos keeps them visible and 6 hides them.
        if (viewModel.podPhotos.size > 0) {
            // Capture controls go away once more than five photos are taken
            if (viewModel.podPhotos.size > 5) {
                viewBinding.capture.hide()
                viewBinding.click.hide()
                viewBinding.flash.hide()
            } else {
                viewBinding.capture.show()
                viewBinding.click.show()
                viewBinding.flash.show()
            }
            viewBinding.done.show()
        } else {
            viewBinding.done.hide()
        }
    }
}
