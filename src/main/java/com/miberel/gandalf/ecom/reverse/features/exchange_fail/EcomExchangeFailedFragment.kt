/*
 * Shows the result screen after a reverse pickup or exchange attempt has failed, and sends the
 * matching request to the server once per fragment instance. When the view is created, the
 * fragment reads its arguments from the bundle built by newInstance. It then starts either the
 * QC-reject exchange request or the not-picked request. The outcome comes back through LiveData on
 * two fragment-scoped view models. The observers toggle the progress bar, show errors, reveal the
 * result layout, queue media uploads, refresh home data, or clear the back stack.
 */
package com.miberel.gandalf.ecom.reverse.features.exchange_fail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Zn.m
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.R
import com.miberel.gandalf.ecom.reverse.databinding.FragmentExchangeUnpickedBinding
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import org.greenrobot.eventbus.EventBus

class EcomExchangeFailedFragment : Hilt_EcomExchangeFailedFragment(R.layout.fragment_exchange_unpicked) {
    /**
     * Both view models use ViewModelProvider(this), so they belong to this fragment and survive
     * view recreation. They are lazy and are first created when onViewCreated reads them.
     */
    private val viewModel: EcomExchangeFailedViewModel by lazy { ViewModelProvider(this)[EcomExchangeFailedViewModel::class.java] }
    private val reverseOrderViewModel: ReverseOrderViewModel by lazy { ViewModelProvider(this)[ReverseOrderViewModel::class.java] }
    private val binding: FragmentExchangeUnpickedBinding by a(FragmentExchangeUnpickedBinding::bind)


    /**
     * Does nothing once the fragment is detached, because context is null then. The cast throws if
     * the fragment is hosted by any activity other than EcomHomeActivity.
     */
    private fun popToHome() {
        context?.let { ctx ->
            val activity = ctx.unwrapContext() as EcomHomeActivity
            // Clear the whole back stack, then post both events on the event bus
            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    /**
     * Builds the request from the host activity's last stored location rather than a fresh fix.
     * The answer arrives through reverseOrderViewModel's LiveData, not as a return value.
     */
    fun submitOrderNotPicked(
        awb: String,
        otp: String,
        runsheet: Int,
        status: String,
        subStatus: String,
        rescheduleDate: String?
    ) {
        val activity = requireContext().unwrapContext() as EcomHomeActivity
        val location = activity.lastLocation

        val dateFormatter = m(location.time)

        // The single AWB is wrapped in a one-element list. Accuracy is truncated, so 12.8 metres
        // is sent as 12.
        val req = OrderNotPickedRequestData(
            latitude = location.latitude,
            longitude = location.longitude,
            locAccuracy = location.accuracy.toInt(),
            locTime = dateFormatter,
            awbNumbers = arrayListOf(awb),
            otp = otp,
            runsheetId = runsheet,
            scheduledDate = rescheduleDate,
            orderStatus = status,
            stateChangeRemarks = subStatus
        )
        reverseOrderViewModel.markRevOrdersUnpicked(req)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Absent string arguments become empty strings. A missing runsheet reads as 0, and a
        // missing reschedule date stays null.
        val awb = requireArguments().getString("AWB_ARG").orEmpty()
        val otp = requireArguments().getString("OTP_ARG").orEmpty()
        val runsheet = requireArguments().getInt("RUNSHEET_ARG")
        val status = requireArguments().getString("STATUS_ARG").orEmpty()
        val subStatus = requireArguments().getString("SUB_STATUS_ARG").orEmpty()
        val rescheduleDate = requireArguments().getString("RESCHEDULE_ARG")
        // This flag picks which request is sent. The request runs only for the first view of this
        // fragment, not again when the view is recreated.
        val isQcRejectFlow = requireArguments().getBoolean("IS_QC_REJECT_FLOW")
        // The old value must be read before it is overwritten below. Otherwise even the first
        // creation would see true. The flag lives in the arguments bundle, which is saved with the
        // fragment's state, so it outlasts rotation.
        val alreadySent = requireArguments().getBoolean("REQUEST_SENT_ARG")
        requireArguments().putBoolean("REQUEST_SENT_ARG", true)
        // Example: on first creation with the QC flag true, the flag reads false, so the exchange
        // request is sent. After a rotation it reads true, so neither request is sent.
        if (isQcRejectFlow && !alreadySent) {
            val activity = requireContext().unwrapContext() as EcomHomeActivity
            val location = activity.lastLocation
            viewModel.createExchangeOrderRequest(awb, otp, location)
        } else if (!alreadySent) {
            submitOrderNotPicked(
                awb,
                otp,
                runsheet,
                status,
                subStatus,
                rescheduleDate
            )
        }
        // Observers are attached after the request starts. LiveData still delivers its latest
        // value once the view lifecycle is active, so a quick result is not lost.
        observeViewModels()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.btnHome.setOnClickListener {
            popToHome()
        }
    }

    private fun observeViewModels() {
        with(reverseOrderViewModel) {
            // Both view models drive the same progress bar, so whichever emits last decides its
            // state.
            sellerOrderLoading.observe(viewLifecycleOwner) { loading: Boolean ->
                if (loading) {
                    binding.progressBar.d()
                } else {
                    binding.progressBar.a(true)
                }
            }

            errorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }

            // Only a true value changes the screen. False leaves the button and result layout as
            // they were.
            unpickedStatus.observe(viewLifecycleOwner) { unpicked ->
                if (unpicked) {
                    this@EcomExchangeFailedFragment.f(getString(R.string.exchange_failed_toast))
                    binding.btnHome.d()
                    binding.resultLayout.d()
                }
            }
        }
        with(viewModel) {
            sellerOrderLoading.observe(viewLifecycleOwner) { loading: Boolean ->
                if (loading) {
                    binding.progressBar.d()
                } else {
                    binding.progressBar.a(true)
                }
            }
            errorMessage.observe(viewLifecycleOwner) { message: String? ->
                message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            // In the QC-reject flow, any emission reveals the button and layout, whatever its
            // value. In the other flow, only true with an attached context leads to the rating
            // check and the return home.
            exchangeCompleted.observe(viewLifecycleOwner) { complete ->
                if (requireArguments().getBoolean("IS_QC_REJECT_FLOW")) {
                    binding.btnHome.d()
                    binding.resultLayout.d()
                } else {
                    if (complete == true && context != null) {

                        if (requireActivity() is EcomHomeActivity) {
                            // Remote config value that decides when the in-app rating is asked for
                            val stringArrayListExtra =
                                com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
                            // This is a substring test on the raw remote config string, so the
                            // value may hold several trigger names.
                            if (stringArrayListExtra.contains("RATING_AT_ECOM_DELIVERED")) {
                                (activity as EcomHomeActivity).showInAppMessageIfNeeded()
                            }
                        }
                        popToHome()
                    }
                }
            }
            // Queues the media upload worker with force set whenever the trigger emits true.
            uploadMediaTrigger.observe(viewLifecycleOwner) { ok ->
                if (ok) {
                    context?.let { ctx ->
                        MediaUploadWorker.enqueueWithOptions(
                            ctx,
                            force = true
                        )
                    }
                }
            }

            // A completed pickup makes the home activity's view model reload its data from the
            // server.
            pickupCompleted.observe(viewLifecycleOwner) { ok ->
                if (ok == true) {
                    (requireActivity() as EcomHomeActivity).viewModel.getDataFromServer()
                }
            }
        }
    }

    companion object Factory {
        /**
         * Null status, sub-status or reschedule values are left out of the bundle, so
         * onViewCreated reads empty strings or null for them. REQUEST_SENT_ARG is never set here,
         * so every new instance sends its request once.
         */
        fun newInstance(
            awb: String,
            otp: String,
            runsheet: Int,
            status: String?,
            subStatus: String?,
            rescheduleDate: String?,
            isQcRejectFlow: Boolean
        ): EcomExchangeFailedFragment {
            return EcomExchangeFailedFragment().apply {
                arguments = Bundle().apply {
                    putString("AWB_ARG", awb)
                    putString("OTP_ARG", otp)
                    putInt("RUNSHEET_ARG", runsheet)
                    status?.let { putString("STATUS_ARG", it) }
                    subStatus?.let { putString("SUB_STATUS_ARG", it) }
                    rescheduleDate?.let { putString("RESCHEDULE_ARG", it) }
                    putBoolean("IS_QC_REJECT_FLOW", isQcRejectFlow)
                }
            }
        }
    }
}
