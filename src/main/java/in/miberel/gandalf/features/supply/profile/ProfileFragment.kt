/*
 * Shows the rider's profile screen, lets the rider change the profile photo, reach related screens
 * and sign out. onViewCreated registers LiveData observers on the view model, wires the click
 * handlers, asks for profile data and may queue an HTTP3 test worker. A new photo goes through a
 * chain: launchCamera stores photoPath, imagePicker loads the picked or captured file, and
 * loadProfileImage asks the view model for a pre-signed URL. The signedPhotoUrl observer then
 * calls uploadProfilePicture, which reads photoPath to queue the upload. Sign-out first counts
 * pending jobs and unsynced orders, and only asks the view model to log out when nothing is left.
 */
package `in`.miberel.gandalf.features.supply.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.microsoft.clarity.analytics.phoneCallAudit
import com.microsoft.clarity.analytics.trackEvent
import com.microsoft.clarity.device.DeviceNameProvider
import com.microsoft.clarity.images.ImageFileFactory
import com.microsoft.clarity.logout.LogoutHandler
import com.microsoft.clarity.network.Util
import com.microsoft.clarity.payout.PayoutWorkmanagerUtils
import com.microsoft.clarity.permissionhandlers.DefaultPermissionDeniedHandler
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.prefs.PreferenceStore
import com.microsoft.clarity.prefs.ProfileApi
import com.microsoft.clarity.res.DrawableRes
import com.microsoft.clarity.res.ImageRes
import com.microsoft.clarity.res.LayoutRes
import com.microsoft.clarity.res.StringRes
import com.microsoft.clarity.ui.isGone
import com.microsoft.clarity.ui.isVisible
import com.microsoft.clarity.ui.toast
import com.microsoft.clarity.utils.ImageUtils
import com.microsoft.clarity.utils.ResourceUtils
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.views.makeGone
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.payout.models.RiderInfoData
import `in`.miberel.gandalf.features.supply.inventory.InventoryFragment
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment
import `in`.miberel.gandalf.libraries.base.databinding.FragmentProfileBinding
import `in`.miberel.gandalf.libraries.base.workers.HTTP3TestRun
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.workmanager.cleanup.DataCleanupWorker
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import java.io.File

class ProfileFragment : Hilt_ProfileFragment(LayoutRes.fragment_profile) {

    /**
     * One-shot flag set from outside through setShouldRefresh and read once by refreshProfile,
     * which then clears it.
     */
    private var shouldRefresh = false

    private var displayName = ""
    /**
     * Absolute path of the current profile photo file; it is set before the camera launches and
     * read later when the upload row is built.
     */
    private var photoPath = ""

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. Only RESULT_OK is handled, so a cancelled capture changes
     * nothing. When the result carries a URI that can be copied to a temp file, that file is used;
     * otherwise it falls back to the file at photoPath set by launchCamera.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            PreferenceStore.insertBoolean("REFRESH_DP", true)
            result.data?.let {
                ImageUtils.getFileFromUri(
                    requireContext().contentResolver, requireContext().externalCacheDir, it.data,
                )?.let { tempFile ->
                    loadProfileImage(tempFile)
                    photoPath = tempFile.absolutePath
                    ProfileApi.getInstance().setReverseProfilePhotoPath(photoPath)
                } ?: run {
                    loadProfileImage(File(photoPath))
                    ProfileApi.getInstance().setReverseProfilePhotoPath(photoPath)
                }
            } ?: run {
                loadProfileImage(File(photoPath))
                ProfileApi.getInstance().setReverseProfilePhotoPath(photoPath)
            }
        }
    }

    /**
     * Binding is bound to the fragment's view, so it is only valid between onViewCreated and the
     * view's destruction.
     */
    private val binding: FragmentProfileBinding by viewBinding(
        FragmentProfileBinding::bind,
    )

    /**
     * Created on first use and scoped to this fragment, so it outlives configuration changes of
     * the view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before refreshProfile starts the data load, so its results reach
        // the UI.
        observeViewModel()
        binding.bindClickListeners()
        refreshProfile()
        scheduleHttp3Test()
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is detached when the view is destroyed and
     * never touches a stale binding.
     */
    private fun observeViewModel() {
        viewModel.whatsappStatus.observe(
            viewLifecycleOwner,
            Observer(::onNameChanged),
        )
        viewModel.riderInfo.observe(
            viewLifecycleOwner,
            Observer(::updateRiderInfo),
        )

        viewModel.logoutResult.observe(
            viewLifecycleOwner,
            Observer(::onLogoutConfirmed),
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer(::setProgressVisible),
        )
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer(::showToast),
        )
        viewModel.signedPhotoUrl.observe(
            viewLifecycleOwner,
            Observer(::uploadProfilePicture),
        )
    }

    private fun FragmentProfileBinding.bindClickListeners() {
        btnBack.setOnClickListener {
            requireActivity().finish()
        }

        // Icon, label and arrow views forward to a single handler through performClick, so each
        // action has exactly one place to change.
        ivUserProfileImage.setOnClickListener {
            tvEditPhoto.performClick()
        }

        tvEditPhoto.setOnClickListener {
            // The camera opens only after CAMERA permission is granted; a denial goes to
            // DefaultPermissionDeniedHandler.
            PermissionRequest.Builder(requireActivity(), Manifest.permission.CAMERA) {
                launchCamera()
            }.setDeniedHandler(DefaultPermissionDeniedHandler).request()
        }
        tvPersonalInfo.setOnClickListener { tvEditProfile.performClick() }

        ivPersonalInfo.setOnClickListener { tvEditProfile.performClick() }

        tvEditProfile.setOnClickListener {
            BaseFragment.replaceExistingFragment(
                requireActivity(),
                ProfilePersonalInfoFragment.newInstance(),
            )
        }
        tvInventory.setOnClickListener { ivInventory.performClick() }
        ivInventoryArrow.setOnClickListener { ivInventory.performClick() }
        ivInventory.setOnClickListener {
            phoneCallAudit("Inventory My Items", true)
            BaseFragment.replaceExistingFragment(requireActivity(), InventoryFragment())
        }

        tvTerms.setOnClickListener { ivTerms.performClick() }

        ivTermsArrow.setOnClickListener {
            ivTerms.performClick()
        }

        ivTerms.setOnClickListener {
            val intent = Intent(context, TncActivity::class.java)
            intent.putExtra("from Intent", false)
            startActivity(intent)
        }

        // toggle() fires the switch's checked listener, so these rows reuse the same path as
        // tapping the switch.
        voiceCallLL.setOnClickListener { switchWhatsappCalls.toggle() }

        voiceCallText.setOnClickListener { switchWhatsappCalls.toggle() }

        // Each change is sent to the view model and also kept as a manual flag in ProfileApi.
        switchWhatsappCalls.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleWhatsappCall(isChecked)
            ProfileApi.getInstance().setManualWhatsAppSwitchFlag(isChecked)
        }

        tvMyDocuments.setOnClickListener {
            ivMyDocuments.performClick()
        }

        ivMyDocumentsArrow.setOnClickListener {
            ivMyDocuments.performClick()
        }

        ivMyDocuments.setOnClickListener {
            BaseFragment.replaceExistingFragment(requireActivity(), MyDocumentFragment.newInstance(null))
            trackEvent("My Document in My profile")
        }

        ivProfileSignout.setOnClickListener {
            // Both sign-out entry points are disabled while the check runs. They are enabled again
            // only when logout is blocked, when no rider ID is stored, or when logoutResult reports back.
            setActionsEnabled(false)
            // Example: 2 assigned, 1 unassigned and 0 pending inventory requests give 3, so the
            // total is at least 3 and the order clearance toast is shown instead of logging out.
            val inventoryItemCount = BaseActivity.sForegroundActivity.getAssigned().size +
                BaseActivity.sForegroundActivity.getUnassigned().size + ProfileApi.getInstance().getPendingInventoryRequest()

            // A null count from either DAO counts as 0.
            val orderCount = (RoomDb.getInstance().reverseOrderDao().getOrderCount() ?: 0) +
                (RoomDb.getInstance().orderRepositoryDao().getValidOrdersCount() ?: 0)
            val totalPendingJobsCount = orderCount + inventoryItemCount + RoomDb.getInstance().riderLocationDao().getPendingJobsCount().toInt()

            // Logout only goes through when no pending jobs or unsynced orders are left
            if (ProfileApi.getInstance().getRiderId() != 0) {
                // Pending jobs are checked before order migration, so when both hold, only the job
                // message is shown.
                if (totalPendingJobsCount != 0 || ProfileApi.getInstance().getOrderMigrationPending()) {
                    setActionsEnabled(true)
                    if (totalPendingJobsCount != 0) {
                        this@ProfileFragment.toast(getString(StringRes.order_clearence_msg))
                    } else if (ProfileApi.getInstance().getOrderMigrationPending()) {
                        this@ProfileFragment.toast(getString(StringRes.postpaid_order_not_sync_msg))
                    }
                } else {
                    viewModel.logout()
                }
            } else {
                setActionsEnabled(true)
            }
            // The audit event is sent on every tap, whatever the outcome.
            phoneCallAudit("Logout Click", true)
        }

        tvSignout.setOnClickListener {
            ivProfileSignout.performClick()
        }
    }

    /**
     * A null riderInfo is ignored, and the loading view stays up until non-null data arrives.
     */
    private fun updateRiderInfo(riderInfo: RiderInfoData?) {
        riderInfo?.let { riderDetails ->
            with(binding) {
                tvUserName.text = riderDetails.riderName
                tvFleetSourceId.text = ProfileApi.getInstance().getReverseFleetSourceId()
                // The group label is hidden first and shown again only when GROUP_NAME passes
                // isNotNullOrNullString; for example "NORTH_ZONE" is shown through the template as
                // "NORTH ZONE".
                riderGroupName.makeGone()
                val groupName = PreferenceStore.getString("GROUP_NAME")
                if (groupName.isNotNullOrNullString()) {
                    riderGroupName.text = getString(
                        StringRes.rider_group_id_template,
                        groupName.replace("_", " "),
                    )
                    riderGroupName.isVisible()
                }
                // A non-empty URL is loaded with disk and memory caching off, so each load fetches
                // the image again instead of showing a cached copy. An empty URL loads nothing,
                // leaving the current image in place. A null URL falls through to the stock
                // drawable.
                riderDetails.riderProfileImageURL?.let { it ->
                    if (it.isNotEmpty()) {
                        val circularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                            strokeWidth = 5f
                            centerRadius = 30f
                            start()
                        }
                        Glide
                            .with(requireContext())
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(circularProgressDrawable)
                            .skipMemoryCache(true)
                            .circleCrop()
                            .error(ImageRes.ic_profile_placeholder)
                            .into(ivUserProfileImage)
                    }
                } ?: run {
                    // use stock image
                    val circularProgressDrawable: CircularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                        strokeWidth = 5f
                        centerRadius = 30f
                    }
                    Glide
                        .with(requireContext())
                        .load(ContextCompat.getDrawable(requireContext(), DrawableRes.circular_profile))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(circularProgressDrawable)
                        .skipMemoryCache(true)
                        .circleCrop()
                        .error(ImageRes.ic_profile_placeholder)
                        .into(ivUserProfileImage)
                }
                profileLoadingView.isGone(true)
            }
        }
    }

    private fun onNameChanged(name: String?) {
        name?.let { displayName = it }
    }

    /**
     * Null is ignored. Any non-null result re-enables the sign-out buttons, and only true runs the
     * logout steps: local logout, stopping payout sync, a one-time cleanup job and rescheduling
     * the network calls alarm.
     */
    private fun onLogoutConfirmed(isLoggedOut: Boolean?) {
        isLoggedOut?.let {
            setActionsEnabled(true)
            if (it) {
                LogoutHandler.runLogout(requireContext())
                PayoutWorkmanagerUtils.stopPayoutSyncWork(getApplication())
                DataCleanupWorker.enqueueOneTime(requireContext(), true)
                Util.rescheduleNetworkCallsAlarm()
            }
        }
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.progressHandling.isVisible()
        } else {
            binding.progressHandling.isGone(true)
        }
    }

    /**
     * Null or empty messages are skipped, so the error LiveData can be cleared without showing an
     * empty toast.
     */
    private fun showToast(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The profile request is issued each time this runs. When shouldRefresh is set, the flag is
     * cleared first, so the documents screen opens and the back stack pops only once.
     */
    private fun refreshProfile() {
        viewModel.getProfileData()
        if (shouldRefresh) {
            shouldRefresh = false
            binding.ivMyDocuments.performClick()
            BaseFragment.popBackStack(requireContext())
        }
        // Shows the stored rider ID as "ID: <n>"; with no rider stored this reads the value 0.
        val riderID = "ID: ${ProfileApi.getInstance().getRiderId()}"
        binding.tvRiderId.text = riderID
    }

    /**
     * Must be called before the view is created for refreshProfile to act on it.
     */
    fun setShouldRefresh(refresh: Boolean) {
        shouldRefresh = refresh
    }

    private fun scheduleHttp3Test() {
        if (HTTP3TestRun.isHttp3TestEnabled()) {
            // The worker runs only once a connected network is available.
            val request = OneTimeWorkRequestBuilder<HTTP3TestRun>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

            // APPEND with the fixed name "HTTP3TestRun" chains a new run after any queued one
            // instead of replacing it. The isAdded check keeps requireContext from throwing on a
            // detached fragment.
            if (isAdded) {
                WorkManager.getInstance(requireContext())
                    .enqueueUniqueWork("HTTP3TestRun", ExistingWorkPolicy.APPEND, request)
            }
        }
    }

    /**
     * Both sign-out entry points are changed together, so neither can start a second logout while
     * one is in progress.
     */
    fun setActionsEnabled(isEnable: Boolean) {
        with(binding) {
            ivProfileSignout.apply {
                isEnabled = isEnable
                isClickable = isEnable
            }
            tvSignout.apply {
                isEnabled = isEnable
                isClickable = isEnable
            }
        }
    }

    fun launchCamera() {
        // photoPath is set before the launch so the result callback can fall back to this file
        // when no data URI comes back.
        val destinationFile = ImageUtils.createImageFile(context)
        photoPath = destinationFile.absolutePath
        val uri = ImageUtils.getCameraIntent(context, destinationFile)
        imagePicker.launch(uri)
    }

    fun loadProfileImage(imageFile: File) {
        ImageFileFactory.setImageFile(imageFile.getAbsolutePath())
        // The authority is the application ID plus a string resource suffix; FileProvider throws
        // if it does not match a declared provider.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            DeviceNameProvider.getApplicationID() + ResourceUtils.getString(StringRes.rider_provider_name), imageFile,
        )
        // Requests the upload URL; the reply arrives through signedPhotoUrl, whose observer calls
        // uploadProfilePicture.
        viewModel.getProfileImagePreSignedUrl()
        val circularProgressDrawable: CircularProgressDrawable =
            CircularProgressDrawable(this.requireContext()).apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }
        Glide.with(requireContext())
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(circularProgressDrawable)
            .skipMemoryCache(true)
            .circleCrop()
            .error(ImageRes.ic_profile_placeholder)
            .into(binding.ivUserProfileImage)
    }

    /**
     * A null signed object queues nothing. Otherwise one row holding photoPath, the signed object
     * and the current time is stored, and then the unique upload worker is enqueued.
     */
    private fun uploadProfilePicture(signedPath: SignedPhotoUrlData.Post_objects?) {
        signedPath?.let {
            val s3ImgDataList = ArrayList<S3ImgData>()
            s3ImgDataList.add(
                S3ImgData(
                    photoPath,
                    it,
                    0,
                    "PROFILE PICTURE",
                    "",
                    "PROFILE PICTURE",
                    System.currentTimeMillis(),
                ),
            )
            RoomDb.getInstance().s3UploadDao().insertAll(s3ImgDataList)
            MediaUploadWorker.enqueueUniqueUpload(requireContext())
        }
    }

    companion object Factory {
        /**
         * Plain factory; no arguments are passed, so any state such as shouldRefresh must be set
         * through its setter afterwards.
         */
        fun create(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
