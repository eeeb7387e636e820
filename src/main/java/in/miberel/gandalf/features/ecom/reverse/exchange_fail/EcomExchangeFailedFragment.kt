/*
 * Submits one reverse-order outcome request when the screen is first created, then shows its
 * progress and result. onViewCreated reads the arguments that newInstance stored. In the QC reject
 * flow it asks EcomExchangeFailedViewModel to build and send a delivered request. Otherwise it
 * builds an OrderNotPickedRequestData for ReverseOrderViewModel. Both view models are then
 * observed: a not-picked success reveals the back-to-home button, while a delivered success pops
 * the whole back stack and posts refresh events. The binding is only valid between onCreateView
 * and onDestroyView, so every observer is tied to viewLifecycleOwner.
 */
package `in`.miberel.gandalf.features.ecom.reverse.exchange_fail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.OrderNotPickedRequestData
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.gone
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.visible
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import datetime.DateUtils
import events.RefreshHomeEvent
import events.RefreshListEvent
import remoteconfig.RemoteConfigManager
import viewbinding.ExchangeFailedBinding

class EcomExchangeFailedFragment : BaseFragment() {
    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so they and
     * their LiveData outlive a view recreation, which lets a recreated fragment skip resubmitting
     * and still receive the result.
     */
    private val reverseOrderViewModel: ReverseOrderViewModel by lazy {
        ViewModelProvider(this).get(ReverseOrderViewModel::class.java)
    }

    private val exchangeViewModel: EcomExchangeFailedViewModel by lazy {
        ViewModelProvider(this).get(EcomExchangeFailedViewModel::class.java)
    }

    private var _binding: ExchangeFailedBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExchangeFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the destroyed view from being held while the fragment
        // itself stays alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance omits null status, subStatus and reschedule values, so missing strings fall
        // back to empty strings here, while an absent runsheet id reads as 0.
        val awb = requireArguments().getString(AWB_ARG) ?: ""
        val otp = requireArguments().getString(OTP_ARG) ?: ""
        val runsheetId = requireArguments().getInt(RUNSHEET_ARG)
        val status = requireArguments().getString(STATUS_ARG) ?: ""
        val subStatus = requireArguments().getString(SUB_STATUS_ARG) ?: ""
        val isQcRejectFlow = requireArguments().getBoolean(IS_QC_REJECT_FLOW)
        if (savedInstanceState != null) {
            // The request was already submitted before the fragment was recreated.
        } else if (isQcRejectFlow) {
            // The host must be EcomHomeActivity, otherwise this cast throws; its lastLocation
            // supplies the coordinates and timestamp for the request.
            val currentLocation = (requireContext() as EcomHomeActivity).lastLocation
            exchangeViewModel.createExchangeOrderRequest(awb, otp, currentLocation)
        } else {
            // The reschedule value is read directly and may be null, because newInstance only
            // stores it when non-null.
            submitOrderNotPicked(
                awb,
                otp,
                runsheetId,
                status,
                subStatus,
                requireArguments().getString(RESCHEDULE_ARG)
            )
        }
        observeViewModels()
        setupClickListeners()
    }

    /**
     * The value stored under OTP_ARG arrives here as cancellationReason and is sent as
     * notPickedReason.
     */
    private fun submitOrderNotPicked(awb: String, cancellationReason: String, runsheetId: Int, status: String, subStatus: String, rescheduleAt: String?) {
        val currentLocation = (requireContext() as EcomHomeActivity).lastLocation
        // Accuracy is truncated with toInt, so 12.9 m becomes 12, whereas the exchange view model
        // rounds the same value to 13.
        val request = OrderNotPickedRequestData(
            latitude = currentLocation.latitude,
            longitude = currentLocation.longitude,
            accuracy = currentLocation.accuracy.toInt(),
            time = DateUtils.epochTimeToString(currentLocation.time),
            orderNumbers = listOf(awb),
            notPickedReason = cancellationReason,
            runsheetId = runsheetId,
            rescheduleAt = rescheduleAt,
            status = status,
            subStatus = subStatus
        )
        reverseOrderViewModel.markRevOrdersUnpicked(request)
    }

    private fun observeViewModels() {
        // This observer and the exchangeViewModel one both drive the same progressBar, so
        // whichever emits last decides its visibility.
        reverseOrderViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.progressBar.visible()
            } else {
                binding.progressBar.gone()
            }
        }
        reverseOrderViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        // Only a true value changes the view; false leaves the button and message hidden.
        reverseOrderViewModel.notPickedSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                binding.btnBackToHome.visible()
                binding.successMessage.visible()
            }
        }
        exchangeViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.progressBar.visible()
            } else {
                binding.progressBar.hide(true)
            }
        }
        exchangeViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        // A null or false value is ignored, and the context check skips the work once the fragment
        // is detached.
        exchangeViewModel.orderDeliveredSuccess.observe(viewLifecycleOwner) { success ->
            success?.let {
                if (it && context != null) {
                    if (requireActivity() is BaseActivity) {
                        // In-app rating is shown only when the remote config string contains the
                        // delivered-rating marker and the host is a BaseActivity.
                        val ratingTrigger = RemoteConfigManager.getInstance().getString("IN_APP_RATING_TRIGGER")
                        if (ratingTrigger.contains("RATING_AT_ECOM_DELIVERED")) {
                            (activity as BaseActivity).showInAppRating()
                        }
                    }
                    popToHome()
                }
            }
        }
        // When pending uploads are reported, MediaUploadWorker is enqueued with the application
        // context of the attached fragment.
        exchangeViewModel.mediaUploadPending.observe(viewLifecycleOwner) { pending ->
            if (pending) {
                context?.let {
                    MediaUploadWorker.enqueue(it, true)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnBackToHome.setOnClickListener { popToHome() }
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back-stack entry, and the
     * two events then ask list and home screens to refresh.
     */
    private fun popToHome() {
        if (context != null) {
            (context as EcomHomeActivity).supportFragmentManager
                .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            EventBus.post(RefreshListEvent())
            EventBus.post(RefreshHomeEvent())
        }
    }

    companion object {
        private const val AWB_ARG = "AWB_ARG"
        private const val OTP_ARG = "OTP_ARG"
        private const val RUNSHEET_ARG = "RUNSHEET_ARG"
        private const val STATUS_ARG = "STATUS_ARG"
        private const val SUB_STATUS_ARG = "SUB_STATUS_ARG"
        private const val RESCHEDULE_ARG = "RESCHEDULE_ARG"
        private const val IS_QC_REJECT_FLOW = "IS_QC_REJECT_FLOW"
        fun newInstance(
            awb: String,
            otp: String,
            runsheetId: Int,
            status: String?,
            subStatus: String?,
            rescheduledAt: String?,
            isQcRejectFlow: Boolean
        ): EcomExchangeFailedFragment {
            val fragment = EcomExchangeFailedFragment()
            val args = Bundle()
            args.putString(AWB_ARG, awb)
            args.putString(OTP_ARG, otp)
            args.putInt(RUNSHEET_ARG, runsheetId)
            // Null optional values are not stored, so the matching getString calls in
            // onViewCreated return null.
            status?.let {
                args.putString(STATUS_ARG, it)
            }
            subStatus?.let {
                args.putString(SUB_STATUS_ARG, it)
            }
            rescheduledAt?.let {
                args.putString(RESCHEDULE_ARG, it)
            }
            args.putBoolean(IS_QC_REJECT_FLOW, isQcRejectFlow)
            fragment.arguments = args
            return fragment
        }
    }
}
