/*
 * Runs a selfie capture step. On creation it initialises the HyperSnap SDK and registers a back
 * handler. Once the view exists it hides the root, loads a remotely configured guidelines image,
 * copies navigation arguments into SelfieViewModel, and asks for camera permission before
 * launching HVFaceActivity. A captured image is decoded and uploaded through the view model, whose
 * uploadStatus LiveData then picks between accepting and abandoning the step. Every exit pops the
 * back stack, and most exits first post a RESULT_PENDING_ON_DUTY_TASKS result carrying a proceed
 * flag, alongside rider preference updates.
 */
package `in`.miberel.gandalf.features.common.home_v3.selfie

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HyperSnapParams
import com.bumptech.glide.Glide
import com.microsoft.clarity.Fm.o1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.StringUtils
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.vh.RuntimePermissions
import com.microsoft.clarity.yj.HVSelfieFragmentArgs
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.isNotNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
@Instrumented
class HVSelfieFragment : Hilt_HVSelfieFragment(0) {

    /**
     * Created lazily through ViewModelProvider scoped to this fragment, so every method here works
     * on the same instance across configuration changes.
     */
    private val viewModel: SelfieViewModel by lazy {
        ViewModelProvider(this)[SelfieViewModel::class.java]
    }
    private val navArgs: HVSelfieFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so any popBackStack call made before that throws an uninitialised
     * lateinit error.
     */
    private lateinit var navController: NavController
    private lateinit var binding: o1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        registerBackHandler()

        initBelraBex()
    }
    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = o1.c(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadGuidelinesImage()
        bindArgs()
        observeCaptureState()
        bindClickListeners()
        // Capture starts here without a tap. If permission is refused, returnWithoutProceeding
        // abandons the step, while the click listener bound above can relaunch capture later.
        requestCameraPermission()
    }
    private fun bindArgs() {
        viewModel.apply {
            // Must be set before any upload result arrives, because onSelfieAccepted and
            // returnWithoutProceeding both branch on imageName.
            selfiePostObjects = navArgs.a()
            imageName = navArgs.b()
        }
    }
    private fun bindClickListeners() = with(binding) {

        b.setOnClickListener { onBackClick() }
        c.setOnClickListener { onCameraClick() }
    }
    private fun onBackClick() {
        // Performs the same steps as the system back handler.
        resetDutyState()
        navController.popBackStack()
    }
    private fun onCameraClick() {
        // Unlike requestCameraPermission, this request registers no rationale or denial callback.
        RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.CAMERA
        ) {
            startFaceCapture()
        }.g()
    }

    private fun observeCaptureState() {
        // Bound to viewLifecycleOwner so the observer is dropped with the view; each emitted value
        // leads to exactly one exit path.
        viewModel.uploadStatus.observe(viewLifecycleOwner) {
            onCaptureStateChanged(it)
        }
    }
    private fun onCaptureStateChanged(isSuccess: Boolean) {
        if (isSuccess) {
            onSelfieAccepted()
        } else {
            returnWithoutProceeding()
        }
    }

    private fun loadGuidelinesImage() {
        // The root stays hidden while the camera is expected to take over, and is shown again only
        // when a capture returns no image path.
        binding.root.visibility = View.INVISIBLE
        val imageUrl = FirebaseRemoteConfig.getInstance().getString("selfie_guidelines_after_camera_open")
        Glide.with(this).load(imageUrl).into(binding.d)
    }

    fun returnWithoutProceeding() {
        // Only source_ecom updates a single flag; any other imageName, including null, resets two
        // other preferences instead.
        if (StringUtils.i(viewModel.imageName) && viewModel.imageName == "source_ecom") {
            RiderPreferences.B().u1(false)
        } else {
            RiderPreferences.B().I1(false)
            RiderPreferences.B().x2(null)
        }
        setFragmentResult(
            "RESULT_PENDING_ON_DUTY_TASKS",
            bundleOf("proceed" to false)
        )
        navController.popBackStack()
    }


    fun onSelfieAccepted() {
        // On the source_ecom path the stack is popped and another activity is launched, without
        // posting a fragment result, so the caller receives no proceed value here.
        if(StringUtils.i(viewModel.imageName) && viewModel.imageName == "source_ecom") {
            RiderPreferences.B().u1(false)
            navController.popBackStack()

            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            PreferenceStore.apply {
                v("ECOM_SELFIE_CAPTURED_DATE", currentDate)
                // The counter reads 0 when unset, so the first ecom selfie stores 1, and each
                // later one adds 1.
                val count = h("ECOM_SELFIE_COUNT", 0)
                t("ECOM_SELFIE_COUNT", count + 1)
            }
            // The returned intent may be null, in which case nothing is started.
            com.microsoft.clarity.Ig.ActivityRouter.b(requireActivity())?.let { startActivity(it) }
        } else {
            RiderPreferences.B().I1(true)
            // Records GO_ON_DUTY as the next step before reporting proceed=true.
            PreferenceStore.v("GOING_ONLINE_NEXT_TASK", "GO_ON_DUTY")
            setFragmentResult("RESULT_PENDING_ON_DUTY_TASKS", bundleOf("proceed" to true))
            navController.popBackStack()
        }
    }

    private fun registerBackHandler() {
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetDutyState()
                navController.popBackStack()
            }
        })
    }

    private fun initBelraBex() {

        HyperSnapSDK.init(
            requireContext(),
            "YOUR_APP_ID",
            "YOUR_APP_KEY",
            HyperSnapParams.Region.India
        )
    }

    private fun startFaceCapture() {
        // Skips the launch when the fragment is detached, since requireContext would throw.
        if (isAdded) {

            val hvEditor = HVFaceConfig()
            hvEditor.setLivenessMode(
                HVFaceConfig.LivenessMode.NONE
            )

            HVFaceActivity.start(requireContext(), hvEditor) { error, response ->
                onFaceCaptured(error, response)
            }
        }
    }

    /**
     * A non-empty image path leads to decoding and upload. A null or empty path makes the hidden
     * root visible again so the screen can be used.
     */
    private fun onFaceCaptured(error: HVError?, hvResponse: HVResponse) {
        if (hvResponse.isNotNull()) {
            if (hvResponse.imageURI.isNotNull() && hvResponse.imageURI.length > 0) {

                viewModel.selfieBitmap = BitmapFactory.decodeFile(hvResponse.imageURI)
                // Checked again because the SDK callback can arrive after the fragment has been
                // detached, when requireActivity would throw.
                if (activity.isNotNull() && isAdded) {
                    viewModel.uploadImageToServer(requireActivity().filesDir, requireContext())
                }
            } else {
                binding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shared by the back button and the system back handler. It posts proceed=false and clears two
     * rider preferences.
     */
    private fun resetDutyState() {
        setFragmentResult(
            "RESULT_PENDING_ON_DUTY_TASKS", bundleOf("proceed" to false)
        )
        RiderPreferences.B().apply {
            x1(false)
            A2(false)
        }
    }
    /**
     * When permission is granted, capture starts at once. When it is refused,
     * returnWithoutProceeding abandons the step. SelfieCameraRationale is passed in before the
     * chain ends with g, as in onCameraClick.
     */
    private fun requestCameraPermission() {
        RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.CAMERA
        ) { startFaceCapture() }
            .h(com.microsoft.clarity.zh.SelfieCameraRationale)
            .j { returnWithoutProceeding() }
            .g()
    }
}
